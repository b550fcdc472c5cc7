/*
 * Builds a Swing window that runs four routines (LZ78, Bisection, Sequential, Greedy) through
 * their compress methods, on either typed text or a chosen file's contents, and prints each result
 * in its own text area. jbInit lays out a toolbar and a 2x2 grid of panels, each a checkbox above
 * a scrolled read-only area, and assigns Config's four static output fields to
 * JTextAreaPrintStream wrappers around those areas. Small listener classes forward button and
 * radio events to the package-private handlers here. The handlers share the radio selection, the
 * checkbox states and cheminFichier, which openFileButton_actionPerformed sets and
 * runButton_actionPerformed reads.
 */
package approximations;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class SimulFrame extends JFrame {
    JPanel contentPane;
    JLabel statusBar = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    JToolBar jToolBar1 = new JToolBar();
    JPanel jPanel1 = new JPanel();
    JButton runButton = new JButton();
    JRadioButton simulFromFile = new JRadioButton();
    /**
     * Shows only the chosen file's short name; the not-found dialog quotes this label, while the
     * full path lives in cheminFichier.
     */
    JLabel nomFichier = new JLabel();
    GridLayout gridLayout1 = new GridLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JScrollPane jScrollPane4 = new JScrollPane();
    JTextArea jTextArea1 = new JTextArea();
    JTextArea jTextArea2 = new JTextArea();
    JTextArea jTextArea3 = new JTextArea();
    JTextArea jTextArea4 = new JTextArea();
    JRadioButton simulFromUser = new JRadioButton();
    JTextField userInput = new JTextField();
    JButton openFileButton = new JButton();
    /**
     * Keeps the two radio buttons mutually exclusive, so at most one of the two branches in
     * runButton_actionPerformed runs per click.
     */
    ButtonGroup simulFromGroup = new ButtonGroup();
    ImageIcon openImage;
    ImageIcon run;
    ImageIcon flush;
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    JButton flushButton = new JButton();
    /**
     * Absolute path read in file mode; until the chooser approves a file, a run in file mode tries
     * to open a path named "None" relative to the working directory.
     */
    String cheminFichier = "None";
    JCheckBox enableLZ78 = new JCheckBox();
    JCheckBox enableBISECTION = new JCheckBox();
    JCheckBox enableSEQUENTIAL = new JCheckBox();
    JCheckBox enableGREEDY = new JCheckBox();

    
    //Start the window
    public static void main(String[] args) {
        new SimulFrame().setVisible(true);
    }

    //Construct the frame
    public SimulFrame() {
        // Without this mask, processWindowEvent would not receive window events and closing the
        // window would not end the program.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Any failure during setup is only printed, so the frame can still be shown half built.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit() throws Exception  {
	// Icons are looked up beside this class on the classpath, in the same package directory.
	openImage = new ImageIcon(SimulFrame.class.getResource("openFile.gif"));
	run = new ImageIcon(SimulFrame.class.getResource("run.gif"));
	flush = new ImageIcon(SimulFrame.class.getResource("flush.gif"));

        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(borderLayout1);
        this.setSize(new Dimension(600, 400));
        this.setTitle("Simulation d'algos d'approximations");
        statusBar.setText(" ");
        runButton.setIcon(run);
	runButton.addActionListener(new RunButtonListener(this));
        simulFromFile.setText("Fichier");
	simulFromFile.addItemListener(new SimulFromFileListener(this));
        jPanel1.setLayout(gridLayout1);
        gridLayout1.setColumns(2);
        gridLayout1.setRows(2);
        simulFromUser.setText("Manuel");
	simulFromUser.addItemListener(new SimulFromUserListener(this));
        jPanel2.setLayout(borderLayout2);
        jPanel4.setLayout(borderLayout3);
        jPanel5.setLayout(borderLayout4);
        jPanel3.setLayout(borderLayout5);
        flushButton.setToolTipText("");
        flushButton.setIcon(flush);
	flushButton.addActionListener(new FlushButtonListener(this));
	openFileButton.addActionListener(new OpenFileButtonListener(this));
        jTextArea1.setEditable(false);
        jTextArea2.setEditable(false);
        jTextArea3.setEditable(false);
        jTextArea4.setEditable(false);
        // File controls start disabled because manual mode is the default selected further down;
        // the radio listeners toggle them afterwards.
        openFileButton.setEnabled(false);
        nomFichier.setEnabled(false);
        enableLZ78.setMargin(new Insets(0, 2, 0, 2));
        enableLZ78.setPreferredSize(new Dimension(93, 17));
        enableLZ78.setSelected(true);
        enableLZ78.setMnemonic('0');
        enableLZ78.setText("Algorithme LZ78");
        enableLZ78.setForeground(new Color(102, 102, 153));
        enableLZ78.setHorizontalAlignment(SwingConstants.CENTER);
        enableBISECTION.setMargin(new Insets(0, 2, 0, 2));
        enableBISECTION.setPreferredSize(new Dimension(93, 17));
        enableBISECTION.setSelected(true);
        enableBISECTION.setMnemonic('0');
        enableBISECTION.setText("Algorithme BISECTION");
        enableBISECTION.setForeground(new Color(102, 102, 153));
        enableBISECTION.setHorizontalAlignment(SwingConstants.CENTER);
        enableSEQUENTIAL.setMargin(new Insets(0, 2, 0, 2));
        enableSEQUENTIAL.setPreferredSize(new Dimension(93, 17));
        enableSEQUENTIAL.setSelected(true);
        enableSEQUENTIAL.setMnemonic('0');
        enableSEQUENTIAL.setText("Algorithme SEQUENTIAL");
        enableSEQUENTIAL.setForeground(new Color(102, 102, 153));
        enableSEQUENTIAL.setHorizontalAlignment(SwingConstants.CENTER);
        enableGREEDY.setMargin(new Insets(0, 2, 0, 2));
        enableGREEDY.setPreferredSize(new Dimension(93, 17));
        enableGREEDY.setSelected(true);
        enableGREEDY.setMnemonic('0');
        enableGREEDY.setText("Algorithme GREEDY");
        enableGREEDY.setForeground(new Color(102, 102, 153));
        enableGREEDY.setHorizontalAlignment(SwingConstants.CENTER);
	// Both buttons join the group before one is selected, so the selection below fires SELECTED on
	// simulFromUser and keeps the group consistent.
	simulFromGroup.add(simulFromUser);
	simulFromGroup.add(simulFromFile);
	simulFromUser.setSelected(true);
	openFileButton.setIcon(openImage);
	openFileButton.setMaximumSize(new Dimension(24, 24));
	openFileButton.setMinimumSize(new Dimension(24, 24));
        openFileButton.setIcon(openImage);
	openFileButton.setMnemonic('0');
	nomFichier.setText("Aucun");
        contentPane.add(statusBar, BorderLayout.SOUTH);
        contentPane.add(jToolBar1, BorderLayout.NORTH);
        jToolBar1.add(simulFromFile, null);
	jToolBar1.add(openFileButton, null);
        jToolBar1.addSeparator(new Dimension(10, 10));
        jToolBar1.add(nomFichier, null);
        jToolBar1.addSeparator(new Dimension(20, 10));
        jToolBar1.add(simulFromUser, null);
        jToolBar1.add(userInput, null);
        jToolBar1.addSeparator(new Dimension(20, 10));
        jToolBar1.add(runButton, null);
        jToolBar1.addSeparator(new Dimension(20, 10));
        jToolBar1.add(flushButton, null);
        contentPane.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, null);
        jPanel1.add(jPanel3, null);
        jPanel1.add(jPanel4, null);
        jPanel1.add(jPanel5, null);
        jScrollPane1.getViewport().add(jTextArea1, null);
        jScrollPane2.getViewport().add(jTextArea2, null);
        jScrollPane3.getViewport().add(jTextArea3, null);
        jScrollPane4.getViewport().add(jTextArea4, null);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jPanel2.add(enableLZ78, BorderLayout.NORTH);
        jPanel3.add(jScrollPane2, BorderLayout.CENTER);
        jPanel3.add(enableBISECTION, BorderLayout.NORTH);
        jPanel4.add(jScrollPane3, BorderLayout.CENTER);
        jPanel4.add(enableSEQUENTIAL, BorderLayout.NORTH);
        jPanel5.add(jScrollPane4, BorderLayout.CENTER);
        jPanel5.add(enableGREEDY, BorderLayout.NORTH);

	// These static fields are overwritten each time a frame is built, so output from every
	// algorithm goes to the most recently constructed frame's areas.
	Config.LZ78_out = new JTextAreaPrintStream(jTextArea1);
	Config.BISECTION_out = new JTextAreaPrintStream(jTextArea2);
	Config.SEQUENTIAL_out = new JTextAreaPrintStream(jTextArea3);
	Config.GREEDY_out = new JTextAreaPrintStream(jTextArea4);
    }
    /**
     * Ends the whole JVM; processWindowEvent calls this with a null event, so the parameter must
     * stay unused.
     */
    public void fileExit_actionPerformed(ActionEvent e) {
        System.exit(0);
    }
    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first so normal window handling and registered listeners see the
        // event before the program exits.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            fileExit_actionPerformed(null);
        }
    }

    /**
     * 
     * Rafraichissement des champs de sortie.
     */
    void flushButton_actionPerformed(ActionEvent e) {
        // Only the visible text is cleared; the Config streams keep pointing at these same areas,
        // so later runs append to them again.
        jTextArea1.setText("");
        jTextArea2.setText("");
        jTextArea3.setText("");
        jTextArea4.setText("");
    }

    /**
     * Lecture du contenu d'un fichier.
     */
    public static String read(java.io.Reader reader) throws IOException {
        // Reads the reader in chunks of up to 1024 characters until read returns -1, appending
        // each chunk; an empty reader yields "". For 2500 characters the chunks would be 1024,
        // 1024 and 452, then -1 ends the loop. The caller owns the reader and must close it.
        boolean over = false;
	String _content = "";
	int bufferSize = 1024;
	char buffer[] = new char[bufferSize];
	while (!over) {
	    int r = reader.read(buffer);
	    if (r != -1) {
		// A read may fill less than the buffer, so only the first r characters are appended;
		// appending the whole buffer would repeat stale characters.
		_content += (String.valueOf(buffer, 0, r));
	    }
	    if( r == -1) {
		over = true;
	    }
	}
	return _content;
    }

    /**
     * Simulation des algorithmes (ou du champ de controle approprie)
     * sur l'entree fournie.
     */
    void runButton_actionPerformed(ActionEvent e) {
	// The text field is used as-is, so an empty field still goes to each enabled algorithm;
	// results are printed in the fixed order LZ78, Bisection, Sequential, Greedy.
	if (simulFromUser.isSelected()) {
	    String sr = userInput.getText();
	    if (enableLZ78.isSelected()) {
		Config.LZ78_out.println(LZ78.compress(sr).toString(true));
	    }
	    if (enableBISECTION.isSelected()) {
		Config.BISECTION_out.println(Bisection.compress(sr).toString(true));
	    }
	    if (enableSEQUENTIAL.isSelected()) {
		Config.SEQUENTIAL_out.println(Sequential.compress(sr).toString(true));
	    }
	    if (enableGREEDY.isSelected()) {
		Config.GREEDY_out.println(Greedy.compress(sr).toString(true));
	    }
	}
        // Checked independently of the manual branch; the radio group ensures only one of the two
        // is selected at a time.
        if (simulFromFile.isSelected()) {
	    try {
		String sr;
		// try-with-resources closes the file before any compression starts, even when reading
		// throws.
		try (FileReader reader = new FileReader(cheminFichier)) {
		    sr = read(reader);
		}
		if (enableLZ78.isSelected()) {
		    Config.LZ78_out.println(LZ78.compress(sr).toString(true));
		}
		if (enableBISECTION.isSelected()) {
		    Config.BISECTION_out.println(Bisection.compress(sr).toString(true));
		}
		if (enableSEQUENTIAL.isSelected()) {
		    Config.SEQUENTIAL_out.println(Sequential.compress(sr).toString(true));
		}
		if (enableGREEDY.isSelected()) {
		    Config.GREEDY_out.println(Greedy.compress(sr).toString(true));
		}
	    }
	    catch (FileNotFoundException notFound) {
		// FileNotFoundException must be caught before IOException, its superclass, or this branch
		// could not be reached; the message names the label text, not the full path.
		javax.swing.JOptionPane.showMessageDialog(jToolBar1, 
							  "Fichier \"" + nomFichier.getText() +
							  "\" introuvable !", "Erreur", 
							  JOptionPane.WARNING_MESSAGE);
	    }
	    catch (IOException ioException) {
		// Since compression starts only after the whole file is read, a read error here means no
		// algorithm output is printed for this run.
		javax.swing.JOptionPane.showMessageDialog(jToolBar1, 
							  "Erreur signalée sur un périphérique I/O !", 
							  "Erreur", 
							  JOptionPane.WARNING_MESSAGE);
	    }
        }
    }

    /** 
     * Selection du fichier d'entree.
     */
    void openFileButton_actionPerformed(ActionEvent e) {
	// A new chooser is created per click, so it does not remember the directory of the previous
	// selection.
	JFileChooser chooser = new JFileChooser();
	int returnVal = chooser.showOpenDialog(this);
	// Cancelling or closing the dialog leaves the previous name and path in place.
	if(returnVal == JFileChooser.APPROVE_OPTION) {
	    nomFichier.setText(chooser.getSelectedFile().getName());
	    cheminFichier = chooser.getSelectedFile().getAbsolutePath();
	}
    }

    /**
     * Listener du choix manuel / fichier
     */
    void simulFromFile_itemStateChanged(ItemEvent e) {
	// Switching the group produces a DESELECTED event on one radio button and a SELECTED event on
	// the other, so both handlers run on each switch.
	if (e.getStateChange() == ItemEvent.DESELECTED) {
	    openFileButton.setEnabled(false);
	    nomFichier.setEnabled(false);
	}
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    openFileButton.setEnabled(true);
	    nomFichier.setEnabled(true);
	}
    }

    /**
     * Disabling the field keeps its text, so switching back to manual mode restores the earlier
     * input.
     */
    void simulFromUser_itemStateChanged(ItemEvent e) {
	if (e.getStateChange() == ItemEvent.DESELECTED) {
	    userInput.setEnabled(false);
	}
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    userInput.setEnabled(true);
	}
    }
}
