/*
 * Shows every user except the signed-in one in a searchable list and lets the user add or remove
 * them from the signed-in user's bestFriends. Once the view exists, a progress bar is shown and
 * FirestoreUserUtil fetches the users. Success goes to initRecyclerView and failure hides the bar
 * with a toast. The adapter and the search watcher are set up only after the list arrives. Adapter
 * callbacks change bestFriends, send it to Firestore, and on success store the user locally and
 * redraw that row.
 */
package com.android.registrodegastos.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.registrodegastos.R
import com.android.registrodegastos.credentials.UserUtil
import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil
import com.android.registrodegastos.model.User
import com.android.registrodegastos.ui.adapters.FriendAdapter
import com.android.registrodegastos.utils.AnimationUtils

class FriendsFragment : Fragment(), FriendAdapter.FriendListener {

    private lateinit var adapter: FriendAdapter
    /**
     * Holds the fetched list after the signed-in user is removed; it is set only in
     * initRecyclerView.
     */
    private lateinit var users: List<User>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_friends, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener { activity?.onBackPressed() }
        getFriends()
    }

    private fun getFriends() {
        showProgress()
        // The success path receives the mutable list; the failure lambda passes true so that a
        // toast explains the error.
        FirestoreUserUtil.getUsers(::initRecyclerView) { hideProgress(true) }
    }

    private fun showProgress() =
        AnimationUtils.alphaIn(requireView().findViewById(R.id.progressBar))

    private fun hideProgress(showError: Boolean) {
        // A reply that comes after the screen was left has no view to update.
        if (view == null) return
        AnimationUtils.alphaOut(requireView().findViewById(R.id.progressBar))
        if (showError) Toast.makeText(activity, "Hubo un error, verifique su conexión y vuelva a intentarlo",
            Toast.LENGTH_SHORT).show()
    }

    private fun initRecyclerView(friends: MutableList<User>) {
        // The list may come after the screen was left; then there is nothing to fill.
        if (view == null) return
        // Exclude the signed-in user from the list
        friends.removeAll { it.id ==  UserUtil.user?.id}
        // The adapter reads this list, so the removal above must happen before the adapter is
        // built.
        users = friends
        hideProgress(false)
        adapter = FriendAdapter(context, this, users)
        requireView().findViewById<RecyclerView>(R.id.rvFriends).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvFriends).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvFriends).adapter = adapter
        // The watcher is attached only here because onTextChanged uses the lateinit adapter, which
        // would throw if the user typed before the list loaded.
        configSearchWatcher()
    }

    private fun configSearchWatcher() {
        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { adapter.filter.filter(it.toString()) }
                // Hides the search hint on the first keystroke; on later changes it is already
                // gone, so nothing happens.
                if (requireView().findViewById<TextView>(R.id.tvSearch).visibility == View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tvSearch).visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) { }

        })
    }

    /**
     * pos is passed through updateUser so that only this row is redrawn after the save succeeds.
     */
    override fun onAddUserFriend(friend: User, pos: Int) {
        UserUtil.user?.let {
            val bestFriends = it.bestFriends
            bestFriends.add(friend.id)
            updateUser(bestFriends, pos)
        }
    }

    override fun onRemoveUserFriend(friend: User, pos: Int) {
        UserUtil.user?.let {
            val bestFriends = it.bestFriends
            bestFriends.remove(friend.id)
            updateUser(bestFriends, pos)
        }
    }

    override fun emptyFilterResult(empty: Boolean) {
        // Shows the empty-list view when the flag is true and removes it from layout otherwise.
        requireView().findViewById<View>(R.id.emptyList).visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun updateUser(friends: MutableList<String>, pos: Int) {
        showProgress()
        // The cached user is updated and persisted only in the success callback. On failure the
        // progress bar hides, a toast shows and nothing is stored.
        FirestoreUserUtil.updateFriendsUser(friends, {
            val usr = UserUtil.user
            usr?.bestFriends = friends
            UserUtil.storeUser(usr!!)
            adapter.notifyItemChanged(pos)
            hideProgress(false)
        }) { hideProgress(true) }
    }

}
