/*
 * Describes one pager page as a title, a width factor, a fragment class name and an argument
 * bundle, and creates the fragment on demand. The of factories default the width factor to 1.0 and
 * the bundle to a new empty one. instantiate writes the page position into the bundle under a
 * fixed key before calling Fragment.instantiate. getPosition and hasPosition read that key back,
 * and getPosition returns 0 when the key is absent or the bundle is null.
 */
package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.PagerItem;

public class FragmentPagerItem extends PagerItem {

    public final String className;
    public final Bundle arguments;

    public FragmentPagerItem(CharSequence title, float widthFactor, String className, Bundle arguments) {
        super(title, widthFactor);
        this.className = className;
        this.arguments = arguments;
    }

    public static void setPosition(Bundle bundle, int position) {
        bundle.putInt("FragmentPagerItem:Position", position);
    }

    public static int getPosition(Bundle bundle) {
        if (hasPosition(bundle)) {
            return bundle.getInt("FragmentPagerItem:Position");
        }
        return 0;
    }

    public static boolean hasPosition(Bundle bundle) {
        return bundle != null && bundle.containsKey("FragmentPagerItem:Position");
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> type) {
        return of(title, 1.0f, type);
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> type, Bundle args) {
        return of(title, 1.0f, type, args);
    }

    public static FragmentPagerItem of(CharSequence title, float widthFactor, Class<? extends Fragment> type) {
        return of(title, widthFactor, type, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, float widthFactor, Class<? extends Fragment> type, Bundle args) {
        return new FragmentPagerItem(title, widthFactor, type.getName(), args);
    }

    /**
     * arguments must be non-null, because setPosition writes into it. The same bundle is reused
     * for every fragment this item creates, so each call overwrites the stored position.
     */
    public Fragment instantiate(Context context, int position) {
        setPosition(arguments, position);
        return Fragment.instantiate(context, className, arguments);
    }
}
