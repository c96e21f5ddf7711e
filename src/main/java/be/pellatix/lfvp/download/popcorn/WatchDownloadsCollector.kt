package be.pellatix.lfvp.download.popcorn
