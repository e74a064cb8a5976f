package com.obraren.game.commongamenew.drama

object UserConfig {
    /** Whether reward ads are chosen by bidding. */
    var bAdBid = false
}
