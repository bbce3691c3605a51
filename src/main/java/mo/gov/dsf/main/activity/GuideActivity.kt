/*
 * Shows a slide show of guide images that neither loops nor turns pages by itself, with a start
 * button that opens MainActivity and closes this screen. Opening the screen stores a flag in
 * SharedPrefs, which isNotFirstStart reads later on. The start button appears only on the last
 * page, or at once when there are fewer than two slides.
 */
package mo.gov.dsf.main.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import prefs.SharedPrefs
import mehdi.sakout.fancybuttons.FancyButton
import mo.gov.dsf.R
import mo.gov.dsf.common.widget.slide.AbstractPagerAdapter
import mo.gov.dsf.common.widget.slide.SlideShowView
import mo.gov.dsf.main.activity.base.CustomActivity
import support.utils.commontools.extensions.doOnDebouncingClick

class GuideActivity : CustomActivity() {

    companion object {
        /**
         * saveFirstStart stores true under this key, and isNotFirstStart returns whatever
         * getBooleanValue gives for it, so it is true once saveFirstStart has run.
         */
        private const val DSF_IS_FIRST_START = "DSF_IS_FIRST_START"

        fun makeIntent(context: Context?): Intent {
            return Intent(context, GuideActivity::class.java)
        }

        fun saveFirstStart(context: Context?) {
            SharedPrefs.putValue(context, DSF_IS_FIRST_START, true)
        }

        fun isNotFirstStart(context: Context?): Boolean {
            return SharedPrefs.getBooleanValue(context, DSF_IS_FIRST_START)
        }
    }

    private val slideShowView by lazy { findViewById<SlideShowView>(R.id.guide) }

    private val btnStart by lazy { findViewById<FancyButton>(R.id.btn_start) }

    private fun initGuide() {
        val banners = ArrayList<Int>()

        // The count is captured once, so the page listener and the initial button state both
        // compare against the number of slides at setup.
        val size = banners.size

        // Each item is loaded through Glide into the image view of an item_home_banner page.
        val adapter: AbstractPagerAdapter<Int> = object : AbstractPagerAdapter<Int>(this, R.layout.item_home_banner, banners) {
            override fun convert(convertView: View, position: Int, item: Int) {
                val imageView: ImageView = convertView.findViewById(R.id.image)
                Glide.with(this@GuideActivity).load(item).into(imageView)
            }
        }
        slideShowView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The last page has index size - 1; e.g. with 3 slides the button shows only at
                // position 2.
                val last = position == size - 1
                btnStart.visibility = if (last) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        slideShowView.setCanLoop(false)
        slideShowView.setCanTurn(false)
        slideShowView.setAdapter(adapter)
                .setPointSize(resources.getDimensionPixelOffset(R.dimen.dp_15))
                .setPointSpace(resources.getDimensionPixelOffset(R.dimen.dp_8))
                .setPageIndicator(intArrayOf(R.drawable.shape_circle_normal, R.drawable.shape_circle_selected), resources.getDimensionPixelOffset(R.dimen.dp_20))
        // With zero or one slide no later page can be selected, so the button must be visible from
        // the start.
        btnStart.visibility = if (size > 1) View.GONE else View.VISIBLE
    }

    override fun setContentView() {
        setContentView(R.layout.activity_guide)
    }

    @SuppressLint("CheckResult")
    override fun initViews() {
        super.initViews()

        // The flag is saved as soon as the guide opens, not when the user presses start.
        saveFirstStart(mContext)
        initGuide()

        btnStart.doOnDebouncingClick(this).subscribe {
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            startActivity(Intent(mContext, MainActivity::class.java))
            finish()
        }
    }
}
