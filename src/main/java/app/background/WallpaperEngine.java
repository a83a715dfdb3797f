/*
 * A wallpaper engine that hands surface events to a WallpaperSurfaceView and redraws through it
 * whenever the wallpaper becomes visible; onDestroy drops the view.
 */
package app.background;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper's engine: draws the saved picture (WallpaperSurfaceView) on its surface when
 * the surface appears and whenever the wallpaper becomes visible.
 */
public class WallpaperEngine extends WallpaperService.Engine {

    public WallpaperSurfaceView surfaceView;

    public WallpaperEngine(WallpaperService service) {
        // service.super() binds this inner-class engine to the service that owns it, as Java
        // requires for WallpaperService.Engine.
        service.super();
        surfaceView = new WallpaperSurfaceView(service);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // The view draws once when the surface is created and then drops this callback.
        surfaceHolder.addCallback(surfaceView);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The null check covers a visibility change that arrives after onDestroy has cleared the
        // view.
        if (visible && surfaceView != null) {
            surfaceView.drawWallpaper(getSurfaceHolder());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        surfaceView = null;
    }
}
