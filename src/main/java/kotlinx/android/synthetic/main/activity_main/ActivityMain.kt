// Stands in for the Kotlin Android Extensions synthetic view accessors of layout activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.android.registrodegastos.R
import com.android.registrodegastos.ui.custom.DateSelectorView
import com.android.registrodegastos.ui.custom.SlideMenuView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each property runs findViewById on every read and caches nothing, so it returns whatever view
 * holds that id in the activity's current content.
 */
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.dateSelector: DateSelectorView get() = findViewById(R.id.dateSelector)
val Activity.slideMenu: SlideMenuView get() = findViewById(R.id.slideMenu)
val Activity.civAvatar: CircleImageView get() = findViewById(R.id.civAvatar)
val Activity.fabAdd: FloatingActionButton get() = findViewById(R.id.fabAdd)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
/**
 * totalGastos and totalCobros show the month's spending and payment totals and tvBalance their
 * difference; MainScreenTest expects "$420", "$1000" and "$580" for one such month.
 */
val Activity.totalGastos: TextView get() = findViewById(R.id.totalGastos)
val Activity.totalCobros: TextView get() = findViewById(R.id.totalCobros)
val Activity.tvBalance: TextView get() = findViewById(R.id.tvBalance)
