package be.pellatix.lfvp.login.presentation.qr
