/*
 * Holds the app icon, bar chart and app name views of one row, looked up once at construction; a
 * missing view id throws there.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.recycler.ViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.w.appusage.R

class DayUsageViewHolder(view: View) : ViewHolder(view) {

    val iconView: ImageView = view.findViewById(R.id.iv_app)!!
    val chart: BarChart = view.findViewById(R.id.day_usage_chart)!!
    val titleView: TextView = view.findViewById(R.id.tv_app_name)!!
}
