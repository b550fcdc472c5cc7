/*
 * Randomly reorders the tokens of a text file and prints them. A StreamTokenizer splits the file
 * into words, single other characters and line breaks, stored as strings in a Vector. The code
 * then does as many random pairwise swaps as there are tokens and prints every token followed by a
 * space.
 */
package approximations;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Random;
import java.util.Vector;

//
//             Shuffle
//
// Permet de mélanger aléatoirement les mots d'un texte
//
// Run         : java -cp . approximations.Shuffle fichier
//

public class Shuffle {
  
  public static String usage = 
    "Usage : java - cp . approximations.Shuffle fichier\n"+
    "\n"+
    "       fichier : le chemin du fichier a melanger ";

  public static void main(String[] args) {
    if (args.length<1) {
      System.err.println ("Erreur : Nom de fichier requis !");
      System.err.println (usage);
      System.exit(1);
    }
  
    try (FileReader fr = new FileReader(args[0])) {

      StreamTokenizer parser = new StreamTokenizer (fr);
      // After resetSyntax every character is ordinary, so only the ranges declared below form
      // words; a comma or tab comes back as a one-character token.
      parser.resetSyntax();
      parser.slashSlashComments(false);
      parser.slashStarComments(false);

      parser.eolIsSignificant(true);
  
      parser.wordChars('a', 'z');
      parser.wordChars('A', 'Z');
      parser.wordChars('0','9');
      parser.wordChars('é', 'é');
      parser.wordChars('è', 'è');
      parser.wordChars('î', 'î');
      parser.wordChars('ê', 'ê');
      parser.wordChars('à', 'à');
      parser.wordChars('ç', 'ç');
      parser.wordChars('ù', 'ù');

      // Only the space separates tokens and is dropped, e.g. "il a 3 ans." gives "il", "a", "3",
      // "ans", ".".
      parser.whitespaceChars (' ', ' ');
      int ttype=parser.nextToken();
      Vector v = new Vector();
      while (ttype!=StreamTokenizer.TT_EOF) {
    
	switch(ttype) {
	case StreamTokenizer.TT_EOL: v.add("\n");break;
	case StreamTokenizer.TT_WORD: v.add(parser.sval);break;
	case StreamTokenizer.TT_NUMBER: v.add(""+parser.nval);break;
	default:  v.add(""+(char) ttype);break;
	}
    
	ttype=parser.nextToken();
      }

      // Seeded with the current time, so each run gives a different order.
      Random gen = new Random(System.currentTimeMillis());

      // Autant d'echanges aleatoires de deux elements que d'elements
      for(int i=0;i<v.size();i++) {

	// The two indices are drawn independently and can coincide, leaving that swap without effect;
	// an empty file skips the loop.
	int index1 = gen.nextInt(v.size());
	int index2 = gen.nextInt(v.size());
	
	String tmp1 = (String) v.elementAt(index1);
	String tmp2 = (String) v.elementAt(index2);

	v.set(index1,tmp2);
	v.set(index2,tmp1);
      }

      // A space follows every token, "\n" included, so each output line after the first begins
      // with a space.
      for(int i=0;i<v.size();i++) System.out.print(v.elementAt(i)+" ");
    } 
    catch (FileNotFoundException e1) {
      System.err.println (new StringBuffer ("Erreur : Fichier \"").append (args[0]).append ("\" introuvable !"));
      System.err.println (usage);
      System.exit(1);
    } 
    catch (IOException e2) {
      System.err.println (new StringBuffer ("Erreur : Probl\u00e8me I/O pendant le traitement de \"").append (args[0]).append ("\" !"));
      System.err.println (usage);
      System.exit(1);
    } 
  }
}
