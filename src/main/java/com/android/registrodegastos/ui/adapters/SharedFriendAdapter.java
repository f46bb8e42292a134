/*
 * Lists users in item_shared_friend rows for one spending, showing an add button for those outside
 * the spending's participants and a remove button for those inside. Clicks go to FriendListener
 * with the user and the row's current position. The adapter never edits the participants itself,
 * so the caller changes the spending and then notifies the adapter to refresh the buttons. addUser
 * appends to the list given at construction and animates the new last row.
 */
package com.android.registrodegastos.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.model.User;

import java.util.List;

/**
 * Friends a spending can be shared with: participants get a remove button, the others an add
 * button.
 */
public class SharedFriendAdapter extends RecyclerView.Adapter<SharedFriendAdapter.ViewHolder> {

    private final List<User> users;
    private final FriendListener listener;
    private final Context context;
    /**
     * Held by reference, so participants the caller adds to or removes from this spending show on
     * the next bind.
     */
    private final FSSpending spend;

    public SharedFriendAdapter(List<User> users, FriendListener listener, Context context, FSSpending spend) {
        this.users = users;
        this.listener = listener;
        this.context = context;
        this.spend = spend;
    }

    /**
     * Changes the caller's list too, since it is the same object. The new row's index is the size
     * after the add minus one; for example, three users become four and row 3 is inserted.
     */
    public void addUser(User user) {
        users.add(user);
        notifyItemInserted(users.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shared_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = users.get(position);
        // Membership is checked by user id; FSSpending's constructor puts the owner in
        // participants, so an owner in this list shows the remove button.
        boolean participant = spend.getParticipants().contains(user.getId());
        holder.tvName.setText(user.getName());
        holder.btnAdd.setVisibility(participant ? View.GONE : View.VISIBLE);
        holder.btnRemove.setVisibility(participant ? View.VISIBLE : View.GONE);
        // Positions are read at click time, so they follow rows shifted by addUser.
        holder.btnAdd.setOnClickListener(v -> listener.onAddUserFriend(user, holder.getAdapterPosition()));
        holder.btnRemove.setOnClickListener(v -> listener.onRemoveUserFriend(user, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final View btnAdd;
        final View btnRemove;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }

    public interface FriendListener {
        void onAddUserFriend(User friend, int pos);

        void onRemoveUserFriend(User friend, int pos);
    }
}
