package com.soltetec.newstar.ralteza.data

/**
 * ralteZa may be null while appointmentStatus still holds a value.
 */
data class LiveEventAppointment(var ralteZa: RalteZa?, var appointmentStatus: Boolean)
