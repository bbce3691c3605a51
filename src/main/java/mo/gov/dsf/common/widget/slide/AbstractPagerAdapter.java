/*
 * Positions in the pager are mapped to items: getCount multiplies the item count by LOOP_TIMES
 * while looping, and getRealPosition folds any position back with a modulo. instantiateItem
 * inflates a fresh page for the folded item and hands it to convert. Each page view is its own key
 * object, which isViewFromObject compares by identity and destroyItem removes again. SlideShowView
 * pushes its loop setting in through the package-private setCanLoop.
 */
package mo.gov.dsf.common.widget.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages inflated from one layout, one per item; subclasses fill a page in convert. When looping,
 * the pages repeat many times over, so the pager can keep going in both directions.
 */
public abstract class AbstractPagerAdapter<T> extends PagerAdapter {
    /**
     * How many times the pages repeat when looping.
     */
    private static final int LOOP_TIMES = 1000;

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final int mLayoutId;
    protected final List<T> mDatas;
    private boolean canLoop;

    public AbstractPagerAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(View convertView, int position, T item);

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Worked example: with 3 items, position 1500 gives 1500 % 3 = 0, the first item; with no
     * items it returns 0 instead of dividing by zero.
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    public boolean isLooping() {
        // A single item never loops, so a one-page show keeps a count of 1.
        return canLoop && getRealCount() > 1;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Needed because getCount changes with the flag, e.g. 3 pages become 3000.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return isLooping() ? getRealCount() * LOOP_TIMES : getRealCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        View view = mInflater.inflate(mLayoutId, container, false);
        // convert always gets the folded position, so subclasses see 0 to size-1 and never a
        // repeated position.
        convert(view, realPosition, mDatas.get(realPosition));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
