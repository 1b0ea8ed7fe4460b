package com.seldetec.drtview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process

/**
 * The restart's second half (MainActivity's job 8 starts it with the old process id in "app_pid"): the old process
 * is ended when this one runs apart from it, then MainActivity starts in a fresh task.
 */
class AppRestartActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pid = intent.getIntExtra("app_pid", -1)
        if (pid > 0 && pid != Process.myPid()) {
            Process.killProcess(pid)
        }
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
