package com.jalsanor.android.Favorites

import com.google.firebase.firestore.GeoPoint

//data class for favorite

data class Favorite(var favoritePlaygroundID: String = "",
                    var favoritePlaygroundName: String = "",
                    var favoritePlaygroundCity: String = "",
                    var favoritePlaygroundLocation: GeoPoint) {
}
