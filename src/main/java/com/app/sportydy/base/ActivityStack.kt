/*
 * Keeps one shared stack of live activities; SportBaseActivity pushes itself on create and pops
 * itself on destroy.
 */
package com.app.sportydy.base

import android.app.Activity
import java.util.Stack

public class ActivityStack private constructor() {

    companion object {
        /**
         * Lives in the companion, so every caller shares it; it stays null until the first push.
         */
        private var activityStack: Stack<Activity>? = null
        val instance = ActivityStack()

    }

    fun push(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack<Activity>()
        }

        activityStack!!.add(activity)
    }


    fun pop(activity: Activity?) {
        if (activity != null)
            activityStack!!.remove(activity)
    }
}
