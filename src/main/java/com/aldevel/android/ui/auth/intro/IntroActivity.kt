/*
 * Shows a three-page onboarding carousel and sends the user on to registration or login. onCreate
 * inflates the view binding and then calls setupUi, which wires the login text and start button
 * and builds the pager. After that, the intro screen view is logged to analytics. getIntroScreens
 * supplies the page data to IntroScreensAdapter, and TabLayoutMediator links the tab indicators to
 * the pager.
 */
package com.aldevel.android.ui.auth.intro

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityIntroBinding
import com.aldevel.android.helper.Utils
import com.aldevel.android.model.IntroScreen
import com.aldevel.android.ui.auth.login.LoginActivity
import com.aldevel.android.ui.auth.register.RegisterActivity

class IntroActivity : AppCompatActivity() {
        private lateinit var binding: ActivityIntroBinding
    
        companion object {
            /**
             * Must equal the number of entries getIntroScreens returns. With fewer screens,
             * getTabAt yields null and the icon step is skipped. With more screens, the extra tabs
             * get no icon.
             */
            private const val INTRO_SCREENS_SIZE: Int = 3
    
        }
    
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityIntroBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupUi()
            AnalyticsLoggerUtils.getInstance().logIntroScreen()
        }
    
        private fun setupUi() {
            //setup bottom textview
            binding.tvIntroLogin.text = Utils.getTextFromRawText(getString(R.string.welcome_login_text))
            binding.tvIntroLogin.setOnClickListener { goToLoginView() }
    
            binding.btnIntroStart.setOnClickListener { goToRegisterView() }
    
            setupViewPagerWithTabLayout()
        }
    
        private fun setupViewPagerWithTabLayout() {
            val introScreens = getIntroScreens()
            binding.vpIntro.adapter = IntroScreensAdapter(introScreens)
            // The configure lambda is empty because the tabs carry no text. attach creates one tab
            // per adapter page, so the icon loop below has to run after it.
            TabLayoutMediator(binding.tbIntroTabs, binding.vpIntro) { _, _ ->
            }.attach()
            //Set tab1 selector to all tabs
            for (index in 0 until INTRO_SCREENS_SIZE) {
                binding.tbIntroTabs.getTabAt(index)?.setIcon(R.drawable.selector_intro_tab)
            }
        }
    
    
        private fun getIntroScreens(): List<IntroScreen> {
            val introScreensList: MutableList<IntroScreen> = mutableListOf()
            introScreensList.add(IntroScreen(R.string.feature_one_text, R.drawable.illustration_onboarding_1))
            introScreensList.add(IntroScreen(R.string.feature_two_text, R.drawable.illustration_onboarding_2))
            introScreensList.add(IntroScreen(R.string.feature_three_text, R.drawable.illustration_onboarding_3))
            return introScreensList
        }
    
        /**
         * Starts the next screen without finishing this one, so Back returns to the carousel.
         */
        private fun goToRegisterView() {
            val intent = Intent(this, RegisterActivity::class.java)
            startActivity(intent)
        }
    
        private fun goToLoginView() {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    
    
}
