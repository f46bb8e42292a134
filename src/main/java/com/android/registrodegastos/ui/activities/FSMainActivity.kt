/*
 * Shows one month's spending and payments from Firestore, with their totals and the balance
 * between them. Snapshot listeners on two queries turn documents into model lists and push them
 * into view models. Observers on those view models add up prices, write the totals, and recompute
 * the balance from the cached sums. initObservers must run before startGettingData, because the
 * listeners dereference the view models unchecked. A date change or a return to the screen removes
 * the listeners and attaches them again.
 */
package com.android.registrodegastos.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.android.registrodegastos.R
import com.android.registrodegastos.credentials.AuthHelper
import com.android.registrodegastos.credentials.UserUtil
import com.android.registrodegastos.db.fsQueries.CloudStoreUtil
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil
import com.android.registrodegastos.db.fsQueries.ObservablesProvider
import com.android.registrodegastos.db.fsQueries.viewModels.PaymentsViewModel
import com.android.registrodegastos.db.fsQueries.viewModels.SpendsViewModel
import com.android.registrodegastos.model.FSPayment
import com.android.registrodegastos.model.FSSpending
import com.android.registrodegastos.ui.adapters.FSHomePagerAdapter
import com.android.registrodegastos.ui.custom.DateSelectorView
import com.android.registrodegastos.ui.dialogs.AddFSPayDialog
import com.android.registrodegastos.ui.dialogs.AddFSSpendDialog
import com.android.registrodegastos.utils.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

import kotlinx.android.synthetic.main.activity_main.*

class FSMainActivity : BaseEventActivity(), DateSelectorView.DateSelectorListener {
    private var spendsViewModel: SpendsViewModel? = null
    private var paymentsViewModel: PaymentsViewModel? = null
    private var querySpends: Query? = null
    private var queryPays: Query? = null

    private var listenerRegistrationSpends: ListenerRegistration? = null
    private var listenerRegistrationPays: ListenerRegistration? = null

    // Each observer keeps its latest total here, so it can refresh the balance without the other
    // list.
    private var sumSpends = 0
    private var sumPays = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initViewPager()
        dateSelector.setCallback(this)
        dateSelector.setDarkTheme()
        slideMenu.setActivity(this)
        civAvatar.setOnClickListener { startActivity(Intent(this@FSMainActivity, ConfigActivity::class.java)) }
        fabAdd.setOnClickListener { onAddClick(it) }
        // This order matters: a snapshot arriving before the view models exist would crash on the
        // forced unwrap in the listeners.
        initObservers()
        startGettingData()
    }

    private fun initObservers() {
        spendsViewModel = ObservablesProvider.Spends(this, Observer { spends ->
            hideProgress()
            // For example, spends priced 100 and 250 give 350. A null list gives 0.
            var sum = 0
            spends?.let { list ->
                list.forEach { sum += it.price }
            }
            totalGastos.text = String.format("$%s", sum)
            sumSpends = sum
            setBalanceTv()
        })
        paymentsViewModel = ObservablesProvider.Pays(this, Observer { payments ->
            hideProgress()
            var sum = 0
            payments?.let { list ->
                list.forEach { sum += it.price }
            }
            totalCobros.text = String.format("$%s", sum)
            sumPays = sum
            setBalanceTv()
        })
    }

    private fun startGettingData() {
        querySpends = FirestoreItemsUtil.getSpendsActualMonth()
        // Passing the activity scopes the listener to its lifecycle, so Firestore detaches it when
        // the activity stops.
        listenerRegistrationSpends = querySpends!!.addSnapshotListener(this, spendsListener)
        queryPays = FirestoreItemsUtil.getPaysActualMonth()
        listenerRegistrationPays = queryPays!!.addSnapshotListener(this, paysListener)
    }

    private fun setBalanceTv() {
        // For example, payments of 500 against spends of 350 show "$150". Spends above payments
        // show a negative value such as "$-150".
        tvBalance.text = String.format("$%s", sumPays - sumSpends)
    }

    override fun onResume() {
        super.onResume()

        /* Checks logged */
        if (AuthHelper.getInstance().isLogged) {
            checkListeners()
            checkProfilePic()
        } else {
            // finish() removes this screen, so Back from the splash cannot return to data for a
            // signed-out user.
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun checkProfilePic() {
        if (UserUtil.user != null) {
            if (UserUtil.user!!.profilePicPath != null) {
                // The placeholder stays until Glide finishes loading. When there is no user or no
                // picture path, the avatar is left as it is.
                Glide.with(this)
                    .load(CloudStoreUtil.pathToReference(UserUtil.user!!.profilePicPath!!))
                    .apply(RequestOptions().placeholder(R.drawable.ic_profile))
                    .into(civAvatar)
            }
        }
    }

    private fun checkListeners() {
        // Stopping detached the scoped listeners; the kept registrations are replaced, so only
        // one listener per query follows the selected month.
        listenerRegistrationSpends?.remove()
        listenerRegistrationPays?.remove()
        listenerRegistrationSpends = querySpends?.addSnapshotListener(this, spendsListener)
        listenerRegistrationPays = queryPays?.addSnapshotListener(this, paysListener)

        // This lines the selector up with the month held in DateUtils, which may have been changed
        // while the activity was away.
        if (dateSelector.month != DateUtils.getInstance().selectedMonth ||
            dateSelector.year != DateUtils.getInstance().selectedYear) {
            dateSelector.setDate(DateUtils.getInstance().selectedMonth, DateUtils.getInstance().selectedYear)
        }
    }

    private val spendsListener = EventListener { snapshots: QuerySnapshot?, e: FirebaseFirestoreException? ->
        if (e != null)
            // On an error the last delivered totals stay on screen and no progress change happens.
            return@EventListener

        if (snapshots != null) {
            val spends: MutableList<FSSpending> = ArrayList()
            for (snapshot in snapshots) {
                spends.add(snapshot.toObject(FSSpending::class.java))
            }

            // Sorting by description keeps the list order stable between snapshots.
            spendsViewModel!!.setSpends(spends.sortedBy { it.description })
        }
    }

    private val paysListener = EventListener { snapshots: QuerySnapshot?, e: FirebaseFirestoreException? ->
        if (e != null)
            return@EventListener

        if (snapshots != null) {
            val payments: MutableList<FSPayment> = ArrayList()
            for (snapshot in snapshots) {
                payments.add(snapshot.toObject(FSPayment::class.java))
            }

            paymentsViewModel!!.setPays(payments.sortedBy { it.description })
        }
    }

    private fun initViewPager() {
        val adapter = FSHomePagerAdapter(supportFragmentManager)
        pager.adapter = adapter
    }

    private fun onAddClick(v: View) {
        // Page 0 of the pager is the spending page. Any other page opens the payment dialog.
        if (pager.currentItem == 0) {
            AddFSSpendDialog().setPositiveButton(getString(R.string.create_button))
                .setNegativeButton(getString(R.string.cancel_button))
                .show(supportFragmentManager, "dialog")
        } else {
            AddFSPayDialog().setPositiveButton(getString(R.string.create_button))
                .setNegativeButton(getString(R.string.cancel_button))
                .show(supportFragmentManager, "dialog")
        }
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    //Date Selector Calls this:
    override fun onDateChanged(month: String, year: String) {
        // The progress bar stays until either observer receives results from the new queries.
        showProgress()
        listenerRegistrationSpends?.remove()
        listenerRegistrationPays?.remove()

        // The queries are rebuilt from FirestoreItemsUtil and replace the stored ones, so
        // checkListeners later re-attaches to the new month.
        startGettingData()
    }

    override fun onBackPressed() {
        // Back first closes an open slide menu. Only a second press leaves the activity.
        if (slideMenu.isOpen) slideMenu?.close()
        else super.onBackPressed()
    }
}
