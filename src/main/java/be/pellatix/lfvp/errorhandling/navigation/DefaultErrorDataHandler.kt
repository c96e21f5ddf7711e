package be.pellatix.lfvp.errorhandling.navigation
