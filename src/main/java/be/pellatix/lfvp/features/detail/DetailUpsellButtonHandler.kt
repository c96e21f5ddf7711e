package be.pellatix.lfvp.features.detail

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.detail.domain.Detail

/**
 * Handles the detail's upsell and TVOD upsell buttons.
 */
interface DetailUpsellButtonHandler {
    fun handleButton(controller: NavController, activity: FragmentActivity, detail: Detail, button: Detail.Button)
}
