// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, package com.scwang.smartrefresh.layout),
// which the build's Maven repository does not serve (the 2.x line uses another package).
// What a header gets in onInitialized: access to the layout that holds it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
