/*
 * Shows a two-month balance in which payments are grouped under Activos and spends under Pasivos,
 * with each category comparing the previous month to the current one. onCreate starts four
 * Firestore queries, for spends and payments in the current and previous month. Each callback
 * stores its list and sets a flag, and whichever arrives last builds the rows and fills the
 * RecyclerView. Any failed query fades out the progress bar and shows an error toast.
 */
package com.android.registrodegastos.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.android.registrodegastos.R
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil
import com.android.registrodegastos.model.BalanceRow
import com.android.registrodegastos.model.FSPayment
import com.android.registrodegastos.model.FSSpending
import com.android.registrodegastos.ui.adapters.BalanceAdapter
import com.android.registrodegastos.utils.AnimationUtils
import com.android.registrodegastos.utils.DateUtils

class BalanceActivity : AppCompatActivity() {
    private lateinit var adapter: BalanceAdapter
    /**
     * Parsed with toInt by getMonthBefore and getYearBefore, so it must hold a numeric month.
     */
    private var month = DateUtils.getActualMonth()
    private var year = DateUtils.getActualYear()
    /**
     * There is one flag per query. A list may be read only after its flag is set, because the
     * lateinit lists below stay unassigned until then.
     */
    private var spendsLoaded = false
    private var lastSpendsLoaded = false
    private var paysLoaded = false
    private var lastPaysLoaded = false
    private lateinit var spendsList: List<FSSpending>
    private lateinit var lastSpendsList: List<FSSpending>
    private lateinit var paysList: List<FSPayment>
    private lateinit var lastPaysList: List<FSPayment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance)
        ButterKnife.bind(this)
        getSpendsData(month, year, true)
        getSpendsData(getMonthBefore(), getYearBefore(), false)
        getPaysData(month, year, true)
        getPaysData(getMonthBefore(), getYearBefore(), false)
    }


    private fun initRecyclerView() {
        adapter = BalanceAdapter(loadList())
        val recycler = findViewById<RecyclerView>(R.id.rvBalance)
        recycler.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false)
        findViewById<RecyclerView>(R.id.rvBalance).setHasFixedSize(true)
        recycler.adapter = adapter

    }

    /**
     * Adds the Activos header, its payment categories, then the Pasivos header and its spend
     * categories. Each header is added before the sums, and the same object is then updated in
     * place. A row's before holds the previous month and later holds the current month: a category
     * with 300 last month and 500 now gives before 300 and later 500, and both are added to its
     * header.
     */
    private fun loadList(): List<BalanceRow> {
        val result = mutableListOf<BalanceRow>()

        // The fourth argument is true only for the two header rows, and the fifth only for the
        // Pasivos section.
        val sumActivos = BalanceRow("Activos", 0, 0,true, false)
        val sumPasivos = BalanceRow("Pasivos", 0, 0,true, true)

        result.add(sumActivos)

        for(category in getPaysCategories()){
            val sumPayBefore = getSumPayByCategory(category, false)
            val sumPayLater = getSumPayByCategory(category, true)
            sumActivos.before += sumPayBefore
            sumActivos.later += sumPayLater
            // A category that sums to zero in both months gets no row.
            if(sumPayBefore != 0 || sumPayLater != 0){
                result.add(BalanceRow(category, sumPayBefore, sumPayLater, false, false))
            }
        }

        result.add(sumPasivos)

        for(category in getSpendsCategories()){
            val sumSpendBefore = getSumSpendByCategory(category, false)
            val sumSpendLater = getSumSpendByCategory(category, true)
            sumPasivos.before += sumSpendBefore
            sumPasivos.later += sumSpendLater
            if(sumSpendBefore != 0 || sumSpendLater != 0){
                result.add(BalanceRow(category, sumSpendBefore, sumSpendLater, false, true))
            }
        }

        return result
    }

    /**
     * Returns the union of categories from both months in order of first appearance, with the
     * current month first and no duplicates.
     */
    private fun getSpendsCategories(): List<String>{
        val categories = mutableListOf<String>()
        for(spend in spendsList){
            if(!categories.contains(spend.category)){
                categories.add(spend.category)
            }
        }
        for(spend in lastSpendsList){
            if(!categories.contains(spend.category)){
                categories.add(spend.category)
            }
        }
        return categories
    }

    private fun getPaysCategories(): List<String>{
        val categories = mutableListOf<String>()
        for(pay in paysList){
            if(!categories.contains(pay.category)){
                categories.add(pay.category)
            }
        }
        for(pay in lastPaysList){
            if(!categories.contains(pay.category)){
                categories.add(pay.category)
            }
        }
        return categories
    }

    /**
     * isActual picks the current-month list, otherwise the previous month's list. A category that
     * does not occur sums to 0.
     */
    private fun getSumSpendByCategory(category: String, isActual: Boolean): Int{
        val list = if(isActual) spendsList else lastSpendsList
        var result = 0
        for(spend in list){
            if(spend.category == category)
                result += spend.price
        }
        return result
    }

    private fun getSumPayByCategory(category: String, isActual: Boolean): Int{
        val list = if(isActual) paysList else lastPaysList
        var result = 0
        for(pay in list){
            if(pay.category == category)
                result += pay.price
        }
        return result
    }

    // The chart is built once all four queries (current/previous spends and pays) have loaded
    private fun getPaysData(month: String, year: String, isActual: Boolean){
        // Called for each of the four queries. The bar is faded out once by runChart, or once for
        // each failure.
        showProgress()
        FirestoreItemsUtil.getPaymentsByDate(month, year, { result ->
            if(isActual){
                paysList = result
                paysLoaded = true
                // Builds only when the other three lists are in. A failed query leaves its flag
                // false, so the list is then never built.
                if(lastPaysLoaded && spendsLoaded && lastSpendsLoaded){
                    runChart()
                }
            } else {
                lastPaysList = result
                lastPaysLoaded = true
                if(paysLoaded && spendsLoaded && lastSpendsLoaded){
                    runChart()
                }
            }
        },{
            hideProgress(true)
        })

    }

    private fun getSpendsData(month: String, year: String, isActual: Boolean){
        showProgress()
        FirestoreItemsUtil.getSpendsByDate(month, year, { result ->
            if(isActual){
                spendsList = result
                spendsLoaded = true
                if(lastSpendsLoaded && paysLoaded && lastPaysLoaded){
                    runChart()
                }
            } else {
                lastSpendsList = result
                lastSpendsLoaded = true
                if(spendsLoaded && paysLoaded && lastPaysLoaded){
                    runChart()
                }
            }
        },{
            hideProgress(true)
        })
    }

    /**
     * Reached only from the last successful callback, when all four lists are assigned.
     */
    private fun runChart(){
        initRecyclerView()
        hideProgress(false)
    }

    private fun showProgress(){
        AnimationUtils.alphaIn(findViewById<View>(R.id.progressBar))
    }

    /**
     * showError is true only on query failure, and the progress bar fades out either way.
     */
    private fun hideProgress(showError: Boolean){
        AnimationUtils.alphaOut(findViewById<View>(R.id.progressBar))
        if (showError){
            Toast.makeText(this,"Hubo un error, verifique su conexión y vuelva a intentarlo",Toast.LENGTH_SHORT).show()
        }
    }

    private fun setDatesTitle(){
        findViewById<TextView>(R.id.tvDateFrom).text = DateUtils.getMonthName(getMonthBefore())
        findViewById<TextView>(R.id.tvDateTo).text = DateUtils.getMonthName(month)
    }

    // Previous month as a two-digit string; January wraps to December
    private fun getMonthBefore(): String{
        // For example, month "01" gives 0, which wraps to 12 and returns "12"; month "03" gives 2,
        // which is padded to "02".
        var m = (month.toInt() - 1)
        if ( m == 0){ m = 12 }
        return if(m.toString().length == 1){
            "0" + m.toString()
        } else {
            m.toString()
        }
    }


    private fun getYearBefore(): String{
        // In January the previous month is December of the year before, so the year is reduced by
        // one. Other months keep the same year.
        return if(month.toInt() == 1){
            (year.toInt() - 1).toString()
        } else {
            year
        }
    }

    /**
     * Updates the stored month, the stored year and the date titles. The loaded lists and the rows
     * are left as they are.
     */
    fun refreshList(month: String, year: String){
        try {
            this.month = month
            this.year = year
            setDatesTitle()
        } catch (e: NullPointerException){
            e.printStackTrace()
        }
    }
}
