/*
 * Shows users in item_friend rows with a button to add or remove each one as a friend of the
 * signed-in user, and narrows the list by a search text. users is the full list and shownList the
 * one on screen; both start as the same list, and each filter run replaces shownList with a new
 * list. Whether a row shows add or remove is worked out again on every bind from the cached
 * signed-in user, so once the listener has changed the friendship, rebinding the row flips its
 * buttons. The adapter itself never changes friendships or the users list.
 */
package com.android.registrodegastos.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every user with an add or remove best-friend button. The filter keeps the users whose name or
 * email contains the searched text, ignoring case.
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private final FriendListener listener;
    private final List<User> users;
    /**
     * Starts as the very list in users; after filtering it is a separate list built by
     * performFiltering, and every position this adapter reports is an index into it.
     */
    private List<User> shownList;

    public FriendAdapter(Context context, FriendListener listener, List<User> users) {
        this.context = context;
        this.listener = listener;
        this.users = users;
        this.shownList = users;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = shownList.get(position);
        // Friendship comes from UserUtil's current user on each bind, not from the row's User, so
        // the caller must notify the adapter after a change for the buttons to update.
        boolean friend = UserUtil.INSTANCE.getUser().hasFriend(user.getId());
        holder.tvName.setText(user.getName());
        holder.tvEmail.setText(user.getEmail());
        holder.btnAdd.setVisibility(friend ? View.GONE : View.VISIBLE);
        holder.btnRemove.setVisibility(friend ? View.VISIBLE : View.GONE);
        // The position is read when the button is clicked, not captured at bind time, so it
        // follows the row if items moved; it is an index into shownList, and it is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.btnAdd.setOnClickListener(v -> listener.onAddUserFriend(user, holder.getAdapterPosition()));
        holder.btnRemove.setOnClickListener(v -> listener.onRemoveUserFriend(user, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Matching ignores case because both sides are lower-cased with the device locale;
                // typing "Ana" searches "ana" and matches a user named "Mariana". An empty search
                // matches every user, since every string contains the empty string, so clearing
                // the box shows everyone again as a new list.
                String search = text.toString().toLowerCase(Locale.getDefault());
                List<User> found = new ArrayList<>();
                for (User user : users) {
                    if (user.getName().toLowerCase(Locale.getDefault()).contains(search)
                            || user.getEmail().toLowerCase(Locale.getDefault()).contains(search)) {
                        found.add(user);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // Filter calls this on the main thread after performFiltering has run in the
                // background, so shownList changes only on the thread that draws the list.
                shownList = (List<User>) results.values;
                notifyDataSetChanged();
                // Sent after every filter run, with true when nothing matched.
                listener.emptyFilterResult(shownList.isEmpty());
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvEmail;
        final View btnAdd;
        final View btnRemove;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }

    public interface FriendListener {
        void onAddUserFriend(User friend, int pos);

        void onRemoveUserFriend(User friend, int pos);

        void emptyFilterResult(boolean empty);
    }
}
