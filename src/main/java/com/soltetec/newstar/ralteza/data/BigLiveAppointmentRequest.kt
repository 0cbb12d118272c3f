/*
 * Carries the guide id, program id and user name for an appointment request.
 */
package com.soltetec.newstar.ralteza.data

data class BigLiveAppointmentRequest(var guidesId: Int, var programId: Int, var userName: String)
