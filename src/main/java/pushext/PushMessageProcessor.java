package pushext;

import com.soltetec.newstar.provider.getui.GetuiMessage;

import java.util.ArrayList;

/**
 * Normalises the custom fields of a received push before a notification is built from them: the
 * link without surrounding blanks, a missing type as the ordinary type "changgui" (as the receipt
 * tracking reports it) and a missing label list as empty.
 */
public final class PushMessageProcessor {

    private PushMessageProcessor() {
    }

    public static void process(GetuiMessage message) {
        if (message == null || message.customFields == null) {
            return;
        }
        GetuiMessage.CustomFieldsBean fields = message.customFields;
        if (fields.url != null) {
            fields.url = fields.url.trim();
        }
        if (fields.messageType == null || fields.messageType.isEmpty()) {
            fields.messageType = "changgui";
        }
        if (fields.label == null) {
            fields.label = new ArrayList<>();
        }
    }
}
