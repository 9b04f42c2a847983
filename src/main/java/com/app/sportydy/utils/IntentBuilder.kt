/*
 * Builds an Intent for a target class through chained calls, then starts it from the held context.
 * putArgument stores values in a separate Bundle, which is merged into the intent only by start or
 * startForResult. putExtra and putParcelableList write into the intent at once.
 */
package com.app.sportydy.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class IntentBuilder
    (private var context: Context, staAny: Class<*>) {
    private var intent: Intent = Intent(context, staAny)
    private var extras: Bundle = Bundle()

    // Null values and unlisted types are ignored. An Int or Double falls into the Serializable
    // branch, and Parcelable is tried before Serializable.
    fun putArgument(key: String, o: Any?): IntentBuilder {
        when {
            o == null -> return this
            o is String -> extras.putString(key, o)
            o is Boolean -> extras.putBoolean(key, o)
            o is Float -> extras.putFloat(key, o)
            o is Parcelable -> extras.putParcelable(key, o)
            o is Serializable -> extras.putSerializable(key, o)
            o is IntArray -> extras.putIntArray(key, o)
        }
        return this
    }

    fun putExtra(key: String, o: Any?) : IntentBuilder {
        when {
            o == null -> return this
            o is String -> intent.putExtra(key, o)
            o is Boolean -> intent.putExtra(key, o)
            o is Float -> intent.putExtra(key, o)
            o is Int -> intent.putExtra(key, o)
            o is Double -> intent.putExtra(key, o)
            o is IntArray -> intent.putExtra(key, o)
            o is Serializable -> intent.putExtra(key, o)
            o is Parcelable -> intent.putExtra(key, o)
        }
        return this
    }

    fun putParcelableList(key: String, list: ArrayList<out Parcelable>?): IntentBuilder {
        intent.putParcelableArrayListExtra(key, list)
        return this
    }

    // The returned intent lacks putArgument values, because the bundle is merged only when
    // starting.
    fun getIntent() : Intent {
        return intent
    }

    fun start() {
        // The bundle is merged last, so a putArgument key replaces the same key set through
        // putExtra.
        intent.putExtras(extras)
        context.startActivity(intent)
    }

    // The context must be an Activity, otherwise the cast throws.
    fun startForResult(requestCode: Int) {
        intent.putExtras(extras)
        (context as Activity).startActivityForResult(intent, requestCode)
    }
}
