/*
 * Holds one question-and-answer bean in a mutable field.
 */
package common

import com.sina.ggt.httpprovider.data.AskAndAnswerBean

class AskAnswerItem(var bean: AskAndAnswerBean)
