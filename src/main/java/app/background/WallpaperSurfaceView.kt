/*
 * Paints one picture over the whole surface when the surface is created or changes. The bitmap is
 * loaded once and kept in a field. It comes first from a JPEG in the app's files directory, then
 * from the system wallpaper, then from a bundled drawable. Later draws reuse it until it is
 * recycled.
 */
package app.background

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.compat.CompatHelper
import com.tencent.bugly.crashreport.CrashReport
import com.w.appusage.R

class WallpaperSurfaceView(context: Context) : SurfaceView(context), SurfaceHolder.Callback {

    val wallpaperPath = context.filesDir.path + "/wallPaper/appUsageWallPaper.jpg"
    val paint = Paint()
    /**
     * Kept between draws so the picture is loaded only once; a null or recycled bitmap triggers a
     * reload.
     */
    @JvmField var bitmap: Bitmap? = null

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f
    }

    fun drawWallpaper(sh: SurfaceHolder) {
        CompatHelper.log(this, "drawSurfaceView")
        try {
            val canvas = sh.lockCanvas()
            if (bitmap == null || bitmap!!.isRecycled) {
                try {
                    // decodeFile returns null for a missing or unreadable file; the elvis throw
                    // sends that case into the same fallback as a real exception.
                    bitmap = BitmapFactory.decodeFile(wallpaperPath)
                        ?: throw IllegalStateException("wallpaper file not decoded")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Fall back to the system wallpaper, then to the bundled picture
                    try {
                        // as? yields null when the system wallpaper is not a BitmapDrawable, which
                        // moves on to the bundled picture.
                        val drawable = WallpaperManager.getInstance(context).drawable as? BitmapDrawable
                        var wallpaper = drawable?.bitmap
                        if (null == wallpaper) {
                            val bd = resources.getDrawable(R.drawable.bg_pic) as BitmapDrawable
                            wallpaper = bd.bitmap
                        }
                        // If this also fails, bitmap stays null and the next draw tries all three
                        // sources again.
                        bitmap = wallpaper
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
            // The canvas is posted back whether or not the bitmap is drawn.
            if (canvas != null && bitmap != null && !bitmap!!.isRecycled) {
                val rect = Rect(0, 0, canvas.width, canvas.height)
                // A null source rectangle stretches the whole bitmap to the canvas, so a 1080×1920
                // picture on a 1440×2560 surface is scaled by 4/3 both ways; other shapes are
                // distorted.
                canvas.drawBitmap(bitmap!!, null, rect, paint)
                sh.unlockCanvasAndPost(canvas)
            } else if (canvas != null) {
                sh.unlockCanvasAndPost(canvas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Unregisters from the holder before the first draw.
        holder.removeCallback(this)
        drawWallpaper(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        drawWallpaper(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
