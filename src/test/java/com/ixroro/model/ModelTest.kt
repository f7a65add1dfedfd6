/*
 * Writes a schedule item and a survey through Java serialization. The test passes only if nothing
 * throws, so every nested value, including the survey's header and rating, must be Serializable.
 */
package com.ixroro.model

import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

class ModelTest {

    @Test
    fun scheduleItemsAndSurveysSerializeWhole() {
        ObjectOutputStream(ByteArrayOutputStream()).apply {
            writeObject(MySchedItem("1", "ada", false, MySchedItem.SessionStatus.Added, "added", "Keynote", 0))
            writeObject(Survey(Survey.RenderState.Default, Survey.Header("How was it?"),
                    Survey.Rating(Survey.RatingType.NONE, true), null))
        }
    }
}
