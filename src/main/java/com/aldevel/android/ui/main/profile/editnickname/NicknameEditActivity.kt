/*
 * Lets the user edit their nickname and save it through EditNicknameViewModel. onCreate inflates
 * the binding first, then loads the stored nickname into both the view model and the field, then
 * starts observing userResult, so every later step can use the binding and the original nickname.
 * A save validates the field, skips the request when nothing changed, and otherwise calls
 * updateUserNickname. Each Resource posted to userResult sets whether the save button is enabled,
 * then either closes the screen or spreads server errors between the field and snackbars.
 */
package com.aldevel.android.ui.main.profile.editnickname

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.UserResponse
import com.aldevel.android.databinding.ActivityNicknameEditBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.isValidNickName
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the stored user's nickname. The repository stores the user the server returns, so the
 * screen closes on success.
 */
class NicknameEditActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNicknameEditBinding
    private val viewModel: EditNicknameViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNicknameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupNickname()
        observeData()

        AnalyticsLoggerUtils.getInstance().logSettingsUpdateNicknameScreen()
    }

    private fun setupToolbar() {
        // The built-in title is blanked because the text is shown in toolbarTitle instead.
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbarTitle.text = getString(R.string.ui_nickname_edit_title)
    }

    private fun setupNickname() {
        // Keeps the nickname as loaded, or an empty one when no user is stored, so saveNickname
        // can tell whether the input changed.
        viewModel.nickname = PersistDataHelper.shared.loadUser()?.nickname ?: ""
        // The filter is set before setText, so the loaded nickname is cut to
        // NICKNAME_CHARACTER_MAX characters like typed or pasted text.
        binding.etNicknameEdit.filters = arrayOf(InputFilter.LengthFilter(AldevelKeys.NICKNAME_CHARACTER_MAX))
        binding.etNicknameEdit.setText(viewModel.nickname)

        // The error is cleared as soon as the user edits the field.
        binding.etNicknameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilNicknameEdit.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.btnNicknameEditSave.setOnClickListener { saveNickname() }
    }

    private fun observeData() {
        viewModel.userResult.observe(this) { handleUserResult(it) }
    }

    private fun saveNickname() {
        // The check runs on the field's untrimmed text; on failure nothing is sent and the button
        // stays as it was.
        if (!binding.etNicknameEdit.isValidNickName()) {
            binding.tilNicknameEdit.error = getString(R.string.register_nickname_validate)
            return
        }
        // Trimming makes " Max " equal a stored "Max", which closes the screen without a request.
        val nickname = UiUtils.getText(binding.etNicknameEdit).trim()
        // An unchanged nickname needs no request.
        if (nickname == viewModel.nickname) {
            finish()
            return
        }
        ActivityHelper.hideSoftKeyboard(this)
        viewModel.updateUserNickname(nickname)
    }

    private fun handleUserResult(res: Resource<UserResponse>) {
        // The button is off only while a request runs, so a second tap cannot start another, and
        // it comes back after SUCCESS or ERROR.
        binding.btnNicknameEditSave.isEnabled = res.status != Status.LOADING
        when (res.status) {
            Status.SUCCESS -> finish()
            Status.ERROR -> handleErrorResponse(res)
            Status.LOADING -> Unit
        }
    }

    /**
     * Nickname errors go to the field, any other to a snackbar, as does the resource message
     * when the server sent no errors.
     */
    private fun handleErrorResponse(res: Resource<UserResponse>) {
        val errors = res.data?.errors
        // If there are no errors and no message, nothing is shown, but the button is already
        // enabled again.
        if (errors.isNullOrEmpty()) {
            res.message?.let { UiUtils.showSnackbar(binding.root, it) }
            return
        }
        // Each nickname error overwrites the field's error, so with several the last one shows.
        errors.forEach {
            when {
                // The attribute ignores case but the code must match exactly: attribute "Nickname"
                // with code "taken" gives register_nickname_error, while code "Taken" falls to the
                // branch that shows the server's own message.
                it.attribute.equals("nickname", true) && it.code == "taken" ->
                    binding.tilNicknameEdit.error = getString(R.string.register_nickname_error)
                it.attribute.equals("nickname", true) && it.code == "short" ->
                    binding.tilNicknameEdit.error = getString(R.string.register_nickname_error_short)
                it.attribute.equals("nickname", true) -> binding.tilNicknameEdit.error = it.message
                else -> UiUtils.showSnackbar(binding.root, it.message)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up/home closes this screen rather than navigating to a parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
