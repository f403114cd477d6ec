/*
 * Greets a newly registered user by the stored nickname and offers a newsletter opt-in before
 * moving on to the main screen. When the box is checked, the click asks WelcomeViewModel to update
 * the user, and navigation waits until the observed updateUserResult reports success. Otherwise
 * the main screen opens at once.
 */
package com.aldevel.android.ui.auth.register

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.databinding.ActivityWelcomeBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWelcomeBinding
    /**
     * NONE skips synchronization because the activity reads this only on the main thread.
     * observeData triggers its creation during onCreate.
     */
    private val viewModel: WelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUi()
        observeData()
        AnalyticsLoggerUtils.getInstance().logWelcomeScreen();
    }

    private fun initUi() {
        val user = PersistDataHelper.shared.loadUser()

        binding.tvWelcomeTitle.text = getString(R.string.welcome_user_title, user?.nickname)
        binding.btnWelcomeStart.setOnClickListener {
            if (binding.cbWelcomeNewsletter.isChecked) {
                viewModel.updateUserNewsLetter(binding.cbWelcomeNewsletter.isChecked)
            } else {
                openMainView()
            }
        }
    }

    private fun observeData() {
        viewModel.updateUserResult.observe(this) {
            handleUpdateUserResult(it)
        }
    }

    private fun handleUpdateUserResult(res: Resource<UserResponse>?) {
        // A null result, or any status besides SUCCESS and ERROR, leaves the screen unchanged. On
        // error the user stays here and can press start again.
        when (res?.status) {
            Status.SUCCESS -> {
                openMainView()
            }
            Status.ERROR -> {
                UiUtils.showSnackbar(binding.clWelcomeLayout, res.message ?: "")
            }
            else -> {}
        }
    }

    private fun openMainView() {
        ActivityHelper.openMainView(this, true)
    }
}
