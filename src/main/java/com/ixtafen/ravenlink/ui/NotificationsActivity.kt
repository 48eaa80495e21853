/*
 * Shows the signed-in user's notifications in a RecyclerView and closes at once if no user id is
 * stored. onCreate wires the adapter's two item callbacks, the category chips, swipe refresh and
 * the header buttons, then starts the first load. Loading and mark-all-read both launch
 * NotificationsCoroutine (kinds 0 and 1) with this activity and the user id. renderNotifications
 * swaps the adapter's items and updates the empty text and the unread count in the header.
 * currentFilter is what updateFilterChips compares each chip's tag against.
 */
package com.ixtafen.ravenlink.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AppNotificationItem
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.CallbackAdapter
import unnamed.DialogClickListener2
import unnamed.NotificationAdapter
import unnamed.NotificationHelper
import unnamed.NotificationsBinding
import unnamed.NotificationsCoroutine
import unnamed.TaskCoroutine

/** The notification centre: the list by category, mark read, delete, clear and tap-through. */
class NotificationsActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: NotificationsBinding
    lateinit var adapter: NotificationAdapter
    /**
     * Stays "" until onCreate has checked that the stored id is non-blank, so the coroutines
     * launched later always get the checked id.
     */
    private var userId = ""

    /**
     * Starts empty and is not assigned in this class.
     */
    @JvmField var notifications: List<AppNotificationItem> = emptyList()
    /** The category of the selected chip: all, social, chat, monetization or admin. */
    @JvmField var currentFilter = "all"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        val id = prefs.userId
        // finish() does not end onCreate, so the return is needed to skip inflating and wiring the
        // screen.
        if (id.isNullOrBlank()) {
            finish()
            return
        }
        userId = id
        binding = NotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The first callback handles a tap through NotificationHelper and then redraws every row.
        // The second launches TaskCoroutine kind 10 for the given item.
        adapter = NotificationAdapter(apiClient, { item ->
            NotificationHelper.handleNotificationTap(this, apiClient, prefs, item, null)
            adapter.notifyDataSetChanged()
        }, { item ->
            lifecycleScope.launch { TaskCoroutine(this@NotificationsActivity, userId, item, 10.toByte()).invoke(null) }
        })
        binding.notificationsList.layoutManager = LinearLayoutManager(this)
        binding.notificationsList.adapter = adapter
        // A swipe is handled by CallbackAdapter kind 15 with this activity.
        binding.swipeRefresh.setOnRefreshListener(CallbackAdapter(this, 15.toByte()))
        // Each chip's tag is cast to String, so a chip without a String tag throws here. The
        // listener gets that tag, the full chip list and kind 7.
        for (chip in binding.chips) chip.setOnClickListener(ActionClickListener(this, chip.tag as String, binding.chips, 7.toByte()))
        // Highlights the chip for the initial filter "all" before any click.
        updateFilterChips(binding.chips, this)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnMarkAllRead.setOnClickListener {
            lifecycleScope.launch { NotificationsCoroutine(this@NotificationsActivity, userId, 1.toByte()).invoke() }
        }
        binding.btnClearAll.setOnClickListener {
            // Only the positive button acts, through DialogClickListener2 kind 3. "Batal" has no
            // listener and just dismisses.
            AlertDialog.Builder(this).setTitle("Hapus semua notifikasi?")
                .setPositiveButton("Hapus", DialogClickListener2(this, 3.toByte())).setNegativeButton("Batal", null).show()
        }
        loadNotifications(false)
    }

    fun refresh(fromSwipe: Boolean) = loadNotifications(fromSwipe)

    fun loadNotifications(refresh: Boolean) {
        // A swipe refresh passes true, so the centre progress bar is not shown on top of the swipe
        // indicator.
        if (!refresh) binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch { NotificationsCoroutine(this@NotificationsActivity, userId, 0.toByte()).invoke() }
    }

    fun renderNotifications(unread: Int, items: List<AppNotificationItem>) {
        // Clearing then adding replaces the whole list rather than merging with it.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // With 3 unread the header reads "Notifikasi (3)". With 0 it is just "Notifikasi".
        binding.header.text = if (unread > 0) "Notifikasi ($unread)" else "Notifikasi"
    }

    companion object {
        const val CLASS_INIT = 0

        /** Marks the chip whose tag is the activity's current filter. */
        @JvmStatic
        fun updateFilterChips(views: List<*>, activity: NotificationsActivity) {
            for (view in views) {
                // Every element must be a TextView, or the cast throws.
                val chip = view as TextView
                // The tag is compared by equality with currentFilter, so exactly the chips whose
                // tag matches are highlighted.
                val selected = chip.tag == activity.currentFilter
                // Unselected chips get color 0, which is fully transparent. Selected ones get
                // opaque white text on the primary_light background.
                chip.setBackgroundColor(if (selected) activity.getColor(R.color.primary_light) else 0)
                chip.setTextColor(if (selected) 0xFFFFFFFF.toInt() else activity.getColor(R.color.primary_light))
            }
        }
    }
}
