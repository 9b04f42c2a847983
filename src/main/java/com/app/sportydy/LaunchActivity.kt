/*
 * Shows the launch layout, opens SportMainActivity and finishes itself; if the launch only brought
 * an existing task to the front, it finishes at once.
 */
package com.app.sportydy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.app.sportydy.utils.newIntentBuilder

class LaunchActivity : Activity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //防止重新启动
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish() //结束当前activity
            return
        }
        setContentView( R.layout.activity_launch)
        newIntentBuilder(this,SportMainActivity::class.java).start()
        // Zero disables both transition animations.
        overridePendingTransition(0, 0)
        finish()
    }

}
