package app.ui.list

import com.w.appusage.entity.Rep

/** Rep's success flag read as a property (Rep declares it as the function isSuccessful()). */
val Rep<*>.isSuccessful: Boolean
    get() = isSuccessful()
