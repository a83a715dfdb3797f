package appcontext

import app.wallpaper.WallpaperHelper
import com.w.appusage.App

/** The running application object. */
fun getAppInstance(): App = WallpaperHelper.getAppInstance()
