/*
 * Consumes tile specs from a channel and, for each one, decodes one bitmap per input layer and
 * composites them into a single tile image. For every spec it starts one async job per input and
 * waits for all of them. It decodes the first job's source as the base bitmap and draws the later
 * layers onto it, each with its own alpha. A Tile carrying the position, z orders and alphas goes
 * to the result channel, and the spec goes to the raw channel. With no inputs, specs pass straight
 * to the raw channel.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.feed.sync.NavHoldCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import pool.SourceStreams
import kotlin.math.pow

class BitmapLoader(
    private val inputs: List<CommandResult>,
    private val inputChannel: ReceiveChannel<TileSpec>,
    private val rawChannel: SendChannel<TileSpec>,
    private val config: ParallelLimiter,
    private val resultChannel: SendChannel<Tile>
) {

    /**
     * Loops until inputChannel is closed; as a CoroutineScope extension, the async jobs below are
     * children of the caller's scope.
     */
    suspend fun CoroutineScope.run() {
        // Computed once because inputs never changes; every Tile gets the same z order list.
        val zOrders = inputs.map { it.z }
        // A single Paint is shared by all layers of all tiles, and its alpha is overwritten before
        // each draw.
        val paint = Paint()

        for (spec in inputChannel) {
            if (inputs.isEmpty()) {
                rawChannel.send(spec)
                continue
            }

            var result: ImageBitmap? = null
            // spec.subSample is an exponent: 0 gives inSampleSize 1, and 2 gives 4, so each side
            // decodes at a quarter of full size.
            val subSample = 2.0.pow(spec.subSample).toInt()

            // awaitAll keeps input order, so pendings[0] belongs to inputs[0] and is the base
            // layer.
            val pendings = inputs.map {
                async(block = NavHoldCoroutine(it, spec))
            }.awaitAll()

            // Only the first pending decides whether a drawable is produced; without its source,
            // result stays null even if later layers have sources.
            val source = pendings.firstOrNull()?.source
            if (source != null) {
                val isMulti = inputs.size > 1
                val ordered = config.ordered

                val options = BitmapFactory.Options().apply {
                    inSampleSize = subSample

                    if (isMulti) {
                        // The other layers are drawn onto this bitmap, so it has to stay mutable.
                        inMutable = true
                        // When config.ordered is set, RGB_565 halves memory per pixel compared
                        // with ARGB_8888 but drops the alpha channel.
                        inPreferredConfig = if (ordered) {
                            Bitmap.Config.RGB_565
                        } else {
                            Bitmap.Config.ARGB_8888
                        }
                    } else {
                        // A single layer on API 29+ decodes straight to a hardware bitmap, so no
                        // later copy is needed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            inPreferredConfig = Bitmap.Config.HARDWARE
                        } else {
                            inMutable = true
                            inPreferredConfig = if (ordered) {
                                Bitmap.Config.RGB_565
                            } else {
                                Bitmap.Config.ARGB_8888
                            }
                        }
                    }
                }

                // Any throwable from opening or decoding gives null, which leads to the Tile
                // without a drawable.
                val bitmap = try {
                    SourceStreams.open(source).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                } catch (t: Throwable) {
                    null
                }

                result = bitmap?.asImageBitmap()
            }

            if (result != null) {
                if (inputs.size > 1) {
                    val canvas = Canvas(result)
                    var previous: ImageBitmap? = null

                    // Layers after the first are drawn in input order, so later inputs paint over
                    // earlier ones.
                    for (pending in pendings.drop(1)) {
                        paint.alpha = pending.layer.alpha

                        val layerSource = pending.source
                        if (layerSource != null) {
                            val layerOptions = BitmapFactory.Options().apply {
                                inSampleSize = subSample

                                // Decode into the previous layer's bitmap, which has already been drawn.
                                inBitmap = previous?.asAndroidBitmap()

                                inMutable = true
                                inPreferredConfig = if (config.ordered) {
                                    Bitmap.Config.RGB_565
                                } else {
                                    Bitmap.Config.ARGB_8888
                                }
                            }

                            val layerBitmap = try {
                                SourceStreams.open(layerSource).use {
                                    BitmapFactory.decodeStream(it, null, layerOptions)
                                }
                            } catch (t: Throwable) {
                                null
                            }

                            val decoded = layerBitmap?.asImageBitmap()
                            // A layer that fails to decode is skipped, and previous keeps the last
                            // bitmap that succeeded.
                            if (decoded != null) {
                                canvas.drawImage(decoded, Offset.Zero, paint)
                                previous = decoded
                            }
                        }
                    }

                    // On API 29+ the finished mutable bitmap is copied to a hardware bitmap, and
                    // the software original is recycled.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val old = result.asAndroidBitmap()

                        result = old.copy(Bitmap.Config.HARDWARE, false).asImageBitmap()

                        old.recycle()

                        previous?.asAndroidBitmap()?.recycle()
                    }
                }

                // On success the Tile is sent before the spec reaches rawChannel; the failure
                // branch below sends them in the reverse order.
                resultChannel.send(
                    Tile(
                        spec.zoom, spec.row, spec.col, spec.subSample, zOrders,
                        ArrayList(inputs.map { it.alpha })
                    ).apply {
                        drawable = result
                    }
                )

                rawChannel.send(spec)
            } else {
                // Sent with no drawable, so receivers still get a Tile for this position.
                rawChannel.send(spec)

                resultChannel.send(
                    Tile(
                        spec.zoom, spec.row, spec.col, spec.subSample, zOrders,
                        ArrayList(inputs.map { it.alpha })
                    )
                )
            }
        }
    }
}
