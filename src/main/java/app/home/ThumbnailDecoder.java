/*
 * Single shared decode step that sizes content against a fixed 960 by 540 reference. It converts
 * the reference to pixels, computes a scale factor from the incoming constraints, and takes the
 * first ImageSource from the list. It then hands all of this to scope.decodeWith together with a
 * new ClockFactory.
 */
package app.home;

import collections.CollectionUtils;
import collections.EmptyMaps;
import app.ui.lambdas.DecodeResult;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.RenderScope;
import app.ui.lambdas.TextStyle;
import units.Logger2;
import units.RectUtils;
import units.SizeUtils;

import java.util.List;

public final class ThumbnailDecoder implements TextStyle {
   public static final ThumbnailDecoder INSTANCE = new ThumbnailDecoder();

   @Override
   public final DecodeResult decode(RenderScope scope, List list, long constraints) {
      scope.getClass();
      list.getClass();
      int targetWidth = scope.toPx(960.0f);
      int targetHeight = scope.toPx(540.0f);
      int width = SizeUtils.getWidth(constraints);
      int height = SizeUtils.getHeight(constraints);
      // The larger ratio wins, so with a reference of 960x540 px and constraints of 1920x810 the
      // scale is max(2.0, 1.5) = 2.0.
      float scale = Math.max((float) width / targetWidth, (float) height / targetHeight);
      // Only the first element of list is used, and it is cast to ImageSource.
      ImageSource imageSource = (ImageSource) CollectionUtils.first(list);
      // The check only logs through Logger2.error and does not stop the method, so execution
      // continues to the crop either way.
      if (((targetHeight >= 0 ? 1 : 0) & (targetWidth >= 0 ? 1 : 0)) == 0) {
         Logger2.error("width and height must be >= 0");
      }
      // the content is laid out at a fixed 960x540 and scaled to fit
      ImageFrame frame = imageSource.crop(RectUtils.create(targetWidth, targetWidth, targetHeight, targetHeight));
      return scope.decodeWith(width, height, EmptyMaps.INSTANCE, new ClockFactory(scale, width, targetWidth, frame));
   }
}
