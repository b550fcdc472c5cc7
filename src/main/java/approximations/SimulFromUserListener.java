/*
 * Relays state changes of the manual-input radio button to SimulFrame, which enables or disables
 * the text field.
 */
package approximations;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for the "from keyboard" radio button.
 */
class SimulFromUserListener implements ItemListener {
    final SimulFrame owner;

    public void itemStateChanged(ItemEvent e) {
	owner.simulFromUser_itemStateChanged(e);
    }

    SimulFromUserListener(SimulFrame owner) {
	this.owner = owner;
    }
}
