/*
 * Shows a dialog where the user picks which friends share one spending record. The caller must
 * pass the record through setSpend before the view is created, because onViewCreated reads it to
 * set the title, build the list adapter and gather friend ids. Each id is fetched remotely and
 * added to the adapter as its result arrives. Adding or removing a friend edits the record's
 * participant list in place, writes it back, and undoes the edit if the write fails, with a
 * progress indicator shown during each write.
 */
package com.android.registrodegastos.ui.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.registrodegastos.R
import com.android.registrodegastos.credentials.UserUtil
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil
import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil
import com.android.registrodegastos.model.FSSpending
import com.android.registrodegastos.model.User
import com.android.registrodegastos.ui.activities.ConfigActivity
import com.android.registrodegastos.ui.adapters.SharedFriendAdapter
import com.android.registrodegastos.utils.AnimationUtils

class FriendsSharedSpendDialog : BaseDialogFragment(), SharedFriendAdapter.FriendListener {

    private lateinit var adapter: SharedFriendAdapter
    private lateinit var spend: FSSpending

    override fun onCreteViewChild(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = LayoutInflater.from(context).inflate(R.layout.fragment_shared_friends, container, false)
        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), context)

        return view
    }

    /**
     * Returns the dialog itself so the call can be chained. It must run before onViewCreated, or
     * reading the lateinit spend there throws.
     */
    fun setSpend(spend: FSSpending): FriendsSharedSpendDialog {
        this.spend = spend
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvSpend).text = spend.description

        requireView().findViewById<Button>(R.id.acceptBtn).setOnClickListener {
            onAcceptClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvSearchFriends).setOnClickListener {
            onSearchFriendsClick(it)
        }

        initRecyclerView()
        getFriends()
    }


    private fun getFriends() {
        val user = UserUtil.user!!

        // With no best friends only the empty message is shown, so participants of the spend are
        // not fetched either.
        if (user.bestFriends.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvInfo).text = getString(R.string.searching_friends_empty)
        }else {
            val user = UserUtil.user
            val bestFriends = user?.bestFriends

            if (user != null && bestFriends != null) {

                // Participants of the spend who aren't best friends are listed as well
                val spenderFriends =
                    spend.participants.filter { id -> !user.bestFriends.contains(id) && id != user.id }
                // For example, with best friends [a, b] and participants [b, c, own id],
                // spenderFriends is [c] and the list becomes [a, b, c].
                bestFriends.addAll(spenderFriends)
            }

            // Each id gets its own lookup. A failed lookup is ignored, so that friend is simply
            // missing from the list.
            bestFriends?.forEach { friendId ->
                FirestoreUserUtil.getUser(friendId, { user ->
                    onUserRetrieved(user)
                }, {

                })
            }

        }
    }

    private fun onUserRetrieved(user: User) {
        // A lookup that returns after the dialog closed has no view to fill.
        if (view == null) return
        adapter.addUser(user)

        // The first user to arrive hides the info text, and later arrivals find it already gone.
        if (requireView().findViewById<TextView>(R.id.tvInfo).visibility == View.VISIBLE) {
            requireView().findViewById<TextView>(R.id.tvInfo).visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        val usersList: MutableList<User> = mutableListOf()

        // The adapter starts empty and is filled one user at a time by onUserRetrieved.
        adapter = SharedFriendAdapter(usersList, this, context, spend)

        requireView().findViewById<RecyclerView>(R.id.rvFriends).apply {
            layoutManager =
                LinearLayoutManager(this@FriendsSharedSpendDialog.context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@FriendsSharedSpendDialog.adapter
        }
    }

    override fun onAddUserFriend(friend: User, pos: Int) {

        showProgress()

        // This is the record's own list, so the id is added before the write. The failure callback
        // removes it again, which keeps the local list matching the stored one.
        val participants = spend.participants

        participants.add(friend.id)
        FirestoreItemsUtil.updateSharedFriends(spend.id, participants, {
            hideProgress(false)
            // Redraws every row so it reflects the updated participant list.
            adapter.notifyDataSetChanged()
        }, {
            participants.remove(friend.id)
            hideProgress(true)
        })


    }

    override fun onRemoveUserFriend(friend: User, pos: Int) {
        showProgress()

        val participants = spend.participants
        // Mirrors onAddUserFriend: the id is removed first and put back if the write fails.
        participants.remove(friend.id)

        FirestoreItemsUtil.updateSharedFriends(spend.id, participants, {
            hideProgress(false)
            adapter.notifyDataSetChanged()
        }, {
            participants.add(friend.id)
            hideProgress(true)
        })


    }

    private fun onAcceptClick(v: View) {
        dismiss()
    }

    private fun onSearchFriendsClick(v: View) {
        // Nothing happens when the dialog is no longer attached to an activity.
        activity?.let {
            val intent = Intent(it, ConfigActivity::class.java).apply {
                // This extra is passed to ConfigActivity under its GOTO_FRIENDS key.
                putExtra(ConfigActivity.GOTO_FRIENDS, true)
            }
            it.startActivity(intent)
            // Closed after starting the activity, so the dialog does not stay open behind it.
            dismiss()
        }

    }

    private fun showProgress() {
        // Uses requireView, so it throws if it is called when the dialog has no view.
        AnimationUtils.alphaIn(requireView().findViewById(R.id.progressBar))
    }

    private fun hideProgress(isError: Boolean) {
        // An update that ends after the dialog closed has nothing left to show.
        if (view == null) return
        AnimationUtils.alphaOut(requireView().findViewById(R.id.progressBar))

        // Only failed writes show the connection message, and successful writes hide the indicator
        // silently.
        if (isError) {
            Toast.makeText(
                context,
                "Hubo un error, verifique su conexión y vuelva a intentarlo",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
