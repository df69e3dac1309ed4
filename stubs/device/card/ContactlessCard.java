// Stand-in for a contactless card (a device): it answers each command from the card data it was
// given, the answer whose command prefix (hex) is the longest one the command starts with, and
// "6A82" (not found) when none matches. Taking it away from the reader leaves no card present.
package device.card;

import com.s.am.CardTransceiver;
import com.visa.vac.tc.emvconverter.Utils;

import java.util.Map;

public final class ContactlessCard implements CardTransceiver {
    private final Map<String, String> answers;
    private boolean present = true;

    public ContactlessCard(Map<String, String> answers) {
        this.answers = answers;
    }

    public void remove() {
        present = false;
    }

    @Override
    public byte[] process(byte[] command) {
        String hex = Utils.getHexString(command);
        String answer = "6A82";
        int matched = -1;
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            if (hex.startsWith(entry.getKey()) && entry.getKey().length() > matched) {
                matched = entry.getKey().length();
                answer = entry.getValue();
            }
        }
        return Utils.fromHexString(answer);
    }

    @Override
    public boolean isCardPresent() {
        return present;
    }
}
