// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, package com.scwang.smartrefresh.layout),
// which the build's Maven repository does not serve (the 2.x line uses another package).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
