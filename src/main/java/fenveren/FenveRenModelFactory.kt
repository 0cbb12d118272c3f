/*
 * Creates a new StareLikeRepository each time it is invoked; serves as a lazy initializer.
 */
package fenveren

import stare.like.StareLikeRepository

object FenveRenModelFactory : Function0<StareLikeRepository> by {
    StareLikeRepository()
}
