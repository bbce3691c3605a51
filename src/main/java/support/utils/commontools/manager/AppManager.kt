/*
 * Keeps one process-wide stack of Activity references, in the order callers add them, used to look
 * up, finish and clear activities. Entries come and go only through addActivity and
 * removeActivity; finishing an activity here leaves its entry in place, except finishAllActivity,
 * which empties the stack. The last added entry counts as the current activity.
 */
package support.utils.commontools.manager

import android.app.Activity

import java.util.Stack

object AppManager {
    /**
     * addActivity accepts null, so entries are nullable; getActivity and finishActivity(cls) use
     * !! and throw when they reach a null entry.
     */
    private val activityStack: Stack<Activity?> = Stack()

    /**
     * addActivity:添加Activity到堆棧。
     * @param activity Activity
     */
    fun addActivity(activity: Activity?) {
        activityStack.add(activity)
    }

    fun currentActivity():Activity?{
        return if (activityStack.isEmpty()) null else activityStack.lastElement()
    }


    /**
     * App退出
     */
    fun doAppExit() {
        try {
            finishAllActivity()
        } catch (e: Exception) {
            activityStack.clear()
            e.printStackTrace()
        }
    }

    /**
     * 前一個activity
     * @param targetClass Activity
     * @return Activity
     */
     fun <T:Activity> findPreviousActivity(targetClass:Class<T>):T? {
        //获取当前activity
        val cur = currentActivity()?:return null
        //获取堆栈中当前activity的位置
        val index = activityStack.indexOf(cur)
        // indexOf finds the first occurrence; 0 means the current activity sits at the bottom,
        // with nothing before it.
        if (index <= 0){
            return null
        }
        //遍历取出需要的activity
        for (i:Int in index -1 downTo 0){
            val act = activityStack[i]
            if(targetClass.isInstance(act)){
                return act as T
            }
        }

        return null

    }




    /**
     * finishActivity:结束当前Activity。
     */
    fun finishActivity() {
        val activity: Activity? = currentActivity()
        finishActivity(activity)
    }

    /**
     * finishActivity:结束指定的Activity。
     * @param activity Activity
     */
    private fun finishActivity(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }


    /**
     * finishActivity:结束指定类名的Activity。
     * @param cls Class<*>
     */
    fun finishActivity(cls: Class<*>) {
        for (activity in activityStack) {
            // Compares exact classes, so subclasses don't match, and only the first match from the
            // bottom is finished.
            if (activity!!.javaClass == cls) {
                finishActivity(activity)
                break
            }
        }
    }

    /**
     * finishActivity:结束所有Activity。
     */
    fun finishAllActivity() {
        for (i in activityStack.indices) {
            if (null != activityStack[i]) {
                finishActivity(activityStack[i])
            }
        }
        // Finishing doesn't remove entries, so the stack is emptied here.
        activityStack.clear()
    }

    /** 通过Class获取Activity
     * @param cls Class<*>
     * @return Activity?
     */
    fun getActivity(cls: Class<*>): Activity? {
        for (activity in activityStack) {
            if (activity!!.javaClass == cls) {
                return activity
            }
        }
        return null
    }

    /**
     *  查看堆栈中全部資料
     * @return Stack<Activity?>
     */
    fun getActivityStack(): Stack<Activity?> {
        // Returns the live stack itself, so a caller's changes alter this manager's state.
        return activityStack
    }


    /**
     * 是否已启动Activity
     */
    val isActivity get() = activityStack.isNotEmpty()


    /**
     * removeActivity:移除指定Activity
     * @param activity Activity?
     */
    fun removeActivity(activity: Activity?) {
        if (activity != null) {
            activityStack.remove(activity)
        }
    }
}
