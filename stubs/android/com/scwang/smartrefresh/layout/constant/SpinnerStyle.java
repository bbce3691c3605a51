// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, package com.scwang.smartrefresh.layout),
// which the build's Maven repository does not serve (the 2.x line uses another package).
// How a header is placed while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {

    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(1);
    public static final SpinnerStyle Scale = new SpinnerStyle(2);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(3);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(4);

    public final int ordinal;

    protected SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
