/*
 * Shows and edits the user's list of either spending or payment categories in a scrolling list. A
 * factory method stores the kind in the argument bundle. onCreateView reads it before
 * onViewCreated builds the title and the list from the cached user. Adding a name through a text
 * dialog, or removing one through the adapter callback, changes the cached user's list in place
 * and then hands the whole list to FirestoreUserUtil. On success the list is stored back on the
 * user and shown again; on failure a toast appears. The progress bar fades in before each save and
 * fades out when it ends.
 */
package com.android.registrodegastos.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.registrodegastos.R
import com.android.registrodegastos.credentials.UserUtil
import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil
import com.android.registrodegastos.ui.adapters.CategoriesAdapter
import com.android.registrodegastos.ui.dialogs.StringInputDialog
import com.android.registrodegastos.utils.AnimationUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Locale

class CategoriesFragment: Fragment(), CategoriesAdapter.CategoriesListListener {

    private lateinit var adapter: CategoriesAdapter

    /**
     * Defaults to true, so a fragment built without arguments shows spending categories.
     */
    private var isTypeSpends = true

    companion object {
        private const val CAT_TYPE = "type"
        /**
         * These are the only values put under CAT_TYPE. Only SPENDS is ever compared, so any other
         * value means payments.
         */
        private var SPENDS = "spends"
        private var PAYS = "pays"

        @JvmStatic fun newSpendsInstance() = CategoriesFragment().apply {
            arguments = Bundle().apply { putString(CAT_TYPE, SPENDS) }
        }

        @JvmStatic fun newPaysInstance() = CategoriesFragment().apply {
            arguments = Bundle().apply { putString(CAT_TYPE, PAYS) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)

        arguments?.let {
            // This is read here because onViewCreated relies on it. If the bundle lacks CAT_TYPE,
            // getString gives null, which selects payments.
            isTypeSpends = SPENDS == it.getString(CAT_TYPE)
        }

        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenName = getString(if (isTypeSpends) R.string.spendings else R.string.payments)
        // Joins the two strings, giving the categories title, then "de", then either the spendings
        // or the payments name.
        view.findViewById<TextView>(R.id.tvTitle).text = String.format(Locale.getDefault(), "%s de %s", getString(R.string.categories_title), screenName)

        view.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            activity?.onBackPressed()
        }

        val fabAdd = view.findViewById<FloatingActionButton>(R.id.fabAdd)
        fabAdd.setOnClickListener { onFabAddClick(it) }

        initRecyclerView()
    }

    private fun initRecyclerView(){

        // Both branches give null when no user is cached, and the adapter then receives null.
        val items = if (isTypeSpends){
            UserUtil.getUser()?.spendsCategories
        } else {
            UserUtil.getUser()?.paysCategories
        }

        adapter = CategoriesAdapter(context, this, items)
        // This runs from onViewCreated, so view is already set at this point.
        view?.findViewById<RecyclerView>(R.id.rvCategories)?.apply {
            layoutManager = LinearLayoutManager(this@CategoriesFragment.context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@CategoriesFragment.adapter
        }
    }

    private fun showProgress() {
        view?.let{AnimationUtils.alphaIn(it.findViewById(R.id.progressBar))}
    }

    private fun hideProgress(showError: Boolean) {
        view?.let{AnimationUtils.alphaOut(it.findViewById(R.id.progressBar))}
        if (showError) {
            Toast.makeText(activity, "Hubo un error, verifique su conexi\u00f3n y vuelva a intentarlo", Toast.LENGTH_SHORT).show()
        }
    }


    private fun onFabAddClick(v: View) {
        StringInputDialog().setListener{onCategoryAdded(it)}.setDescription(getString(R.string.create_category_title))
                .show(childFragmentManager, "dialog")
    }

    private fun onCategoryAdded(named: String) {
        if (isTypeSpends){
            val sList = UserUtil.getUser()?.spendsCategories
            sList?.let {
                // The name is upper-cased with the default locale and sorted in natural String
                // order. For example, adding "comida" to [AUTO, VIAJE] gives [AUTO, COMIDA,
                // VIAJE]. An existing name is added again.
                it.add(named.toUpperCase())
                it.sort()
            }
            // With no cached user, nothing is saved and no progress is shown.
            sList?.let { updateSpendsCatUser(it) }
        } else {
            val sList = UserUtil.getUser()?.paysCategories
            sList?.let {
                it.add(named.toUpperCase())
                it.sort()
            }
            sList?.let { updatePaysCatUser(it) }
        }
    }

    override fun onCategoryRemoveClick(category: String?) {
        if (isTypeSpends){
            val sList = UserUtil.getUser()?.spendsCategories
            sList?.let {
                // Removes only the first equal entry. A null category still saves the unchanged
                // list.
                category?.let { cat -> it.remove(cat) }
            }
            sList?.let { updateSpendsCatUser(it) }
        } else {
            val sList = UserUtil.getUser()?.paysCategories
            sList?.let {
                category?.let { cat -> it.remove(cat) }
            }
            sList?.let { updatePaysCatUser(it) }
        }
    }

    private fun updateSpendsCatUser(cats: MutableList<String>) {
        showProgress()
        // The first lambda runs on success and the second on failure. Both end by hiding the
        // progress bar.
        FirestoreUserUtil.updateSpendsCategoriesUser(cats, {
            val user = UserUtil.getUser()
            user?.spendsCategories = cats

            // Requires a cached user when the callback runs, because the !! throws otherwise.
            UserUtil.storeUser(user!!)
            adapter.setItems(user.spendsCategories)
            hideProgress(false)
        }, {
            hideProgress(true)
        })
    }

    /**
     * Works the same way as updateSpendsCatUser, but for paysCategories.
     */
    private fun updatePaysCatUser(cats: MutableList<String>) {
        showProgress()
        FirestoreUserUtil.updatePaysCategoriesUser(cats, {
            val user = UserUtil.getUser()
            user?.paysCategories = cats

            UserUtil.storeUser(user!!)
            adapter.setItems(user.paysCategories)
            hideProgress(false)
        }, {
            hideProgress(true)
        })
    }

}
