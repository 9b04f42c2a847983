package com.app.sportydy.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import org.robolectric.Robolectric

/** Hosts a tab fragment the way SportMainActivity's pager does: in an activity of the app's theme. */
fun <F : Fragment> AppTest.host(fragment: F): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/** The row at [position] of [list], scrolled into view. */
fun rowAt(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

