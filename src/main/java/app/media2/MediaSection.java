/*
 * Holds a label with a list of items and gives the pair value semantics: equals, hashCode and
 * toString all read both fields, so two sections with equal labels and equal lists match.
 */
package app.media2;

import java.util.ArrayList;

public final class MediaSection {
   public final String label;
   public final ArrayList items;

   public MediaSection(String label, ArrayList items) {
      this.label = label;
      this.items = items;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MediaSection) {
            MediaSection section = (MediaSection) other;
            if (label.equals(section.label) && items.equals(section.items)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // For example, a label hash of 2 and a list hash of 5 give 2*31+5 = 67.
      int labelHash = label.hashCode() * 31;
      return items.hashCode() + labelHash;
   }

   @Override
   public final String toString() {
      return "MediaSection(label=" + label + ", items=" + items + ")";
   }
}
