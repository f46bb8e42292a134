/*
 * Hosts the user configuration screens in one container. The user fragment is shown first and
 * navigates by calling goToFragment, which swaps the container's fragment with slide animations
 * and adds a back-stack entry.
 */
package com.android.registrodegastos.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.registrodegastos.R
import com.android.registrodegastos.ui.fragments.ConfigUserFragment
import com.android.registrodegastos.ui.fragments.FriendsFragment

class ConfigActivity : AppCompatActivity(),
    ConfigUserFragment.ConfigNav {
    companion object{
        const val GOTO_FRIENDS = "goto_friends"
    }
    private val userFrag = ConfigUserFragment.newInstance(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config)
        // Show fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flContent, userFrag)
        transaction.commit()
        // The friends extra pushes FriendsFragment on top of the user fragment, so Back returns to
        // the user fragment.
        if(intent.getBooleanExtra(GOTO_FRIENDS,false)){
            goToFragment(FriendsFragment())
        }
    }

    override fun goToFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left)
        ft.replace(R.id.flContent, fragment)
        // Each navigation can be undone with Back, one step at a time.
        ft.addToBackStack("frag")
        ft.commit()
    }
}
