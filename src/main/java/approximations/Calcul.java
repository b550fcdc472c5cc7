/*
 * Compresses the full text of each non-option command-line argument with up to four approximation
 * algorithms (LZ78, Bisection, Sequential and Greedy) and prints each result through the matching
 * Config output stream. Arguments are handled strictly left to right, so an "-X On|Off" pair only
 * affects files named after it. The whole file is read before any algorithm runs. Any bad option,
 * missing value, absent file or I/O error prints the usage text and exits with status 1, which
 * skips the remaining arguments.
 */
package approximations;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

//
// Calcul 
//
//   Applique les algos d'approximation (LZ78, BISECTION, SEQUENTIAL, GREEDY) sur des fichiers donnés
//
//   Run        : java  -cp . approximations.Calcul fichiers
//                 

 public class Calcul {
  // Lit tout le contenu du reader, jusqu'a la fin du flux
  public static String read(Reader reader) throws IOException {
	  // Each call reads up to 1024 chars, and only r of them are appended because the buffer tail
	  // may hold stale data; the loop stops only on -1, so a stream that is empty at once yields
	  // "".
	  boolean over = false;
	  String _content = "";
	  int bufferSize = 1024;
	  char[] buffer = new char[bufferSize];
	  while (!over) {
	      int r = reader.read(buffer);
	      if (r!=-1) {
		  _content = _content + String.valueOf(buffer,0,r);
	      }
	      if (r == -1) over = true;
	  }
	  return _content;
  }

  public static String usage = 
      "Usage : java - cp . approximations.Calcul [Options] fichiers\n"+
      "\n"+
      "Options : \n"+
      "\n"+
      "  -LZ78 -L (Off|On) : Desactive/Active le cacul de LZ78\n"+
      "  -BISECTION -B (Off|On) : Desactive/Active le cacul de BISECTION\n"+
      "  -SEQUENTIAL -S (Off|On) : Desactive/Active le cacul de SEQUENTIAL\n"+
      "  -GREEDY -G (Off|On) : Desactive/Active le cacul de GREEDY\n"+
      "\n"+
      "  Par defaut, tous les algos sont actives.\n"+
      "\n"+ 
    "Ex. : ... approximations.Calcul -GREEDY Off -LZ78 Off toto.txt\n" +
      "      Compresse toto.txt avec les algos SEQUENTIAL et BISECTION";


  public static void main(String[] args) { 
    if (args.length < 1) {
      System.err.println ("Pas assez de parametres !\n");
      System.err.println (usage);
      System.exit( 1);
    }

    // Every algorithm starts enabled; options turn them off or back on only for the files that
    // follow.
    boolean LZ78_on = true;
    boolean BISECTION_on = true;
    boolean SEQUENTIAL_on = true;
    boolean GREEDY_on = true;
    // Set once, before any compress call.
    Config.showProgress = true;
    
    
    // An option branch advances i one extra step so the On/Off value is consumed and not taken as
    // a file name.
    for(int i=0;i<args.length;i++) {
      try {
	if ((args[i].equalsIgnoreCase("-LZ78"))|(args[i].equalsIgnoreCase("-L"))) {
	  // An option given as the last argument has no value, so it falls to the missing-argument
	  // error instead of indexing past the array; values match case-insensitively, e.g. "-l off"
	  // disables LZ78.
	  if (i+1<args.length) {
	    if (args[i+1].equalsIgnoreCase("ON")) {
	      LZ78_on = true;
	      i++;
	    } else if (args[i+1].equalsIgnoreCase("OFF")) {
	      LZ78_on = false;
	      i++;
	    } else {
	      System.err.println (new StringBuffer ("\"").append (args[i+1]).append ("\" n'est pas un parametre valide pour \"").append (args[i]).append ("\""));
	      System.err.println (usage);
	      System.exit( 1);
	    }
	  } else {
	    System.err.println (new StringBuffer ("Argument manquant pour \"").append (args[i]).append ("\""));
	    System.err.println (usage);
	    System.exit(1);
	  }
	} else if ((args[i].equalsIgnoreCase("-BISECTION"))|(args[i].equalsIgnoreCase("-B"))) {
	  if (i+1<args.length) {
	    if (args[i+1].equalsIgnoreCase("ON")) {
	      BISECTION_on = true;
	      i++;
	    } else if (args[i+1].equalsIgnoreCase("OFF")) {
	      BISECTION_on = false;
	      i++;
	    } else {
	      System.err.println (new StringBuffer ("\"").append (args[i+1]).append ("\" n'est pas un parametre valide pour \"").append (args[i]).append ("\""));
	      System.err.println (usage);
	      System.exit( 1);
	    }
	  } else {
	    System.err.println (new StringBuffer ("Argument manquant pour \"").append (args[i]).append ("\""));
	    System.err.println (usage);
	    System.exit(1);
	  }
	} else if ((args[i].equalsIgnoreCase("-SEQUENTIAL"))|(args[i].equalsIgnoreCase("-S"))) {
	  if (i+1<args.length) {
	    if (args[i+1].equalsIgnoreCase("ON")) {
	      SEQUENTIAL_on = true;
	      i++;
	    } else if (args[i+1].equalsIgnoreCase("OFF")) {
	      SEQUENTIAL_on = false;
	      i++;
	    } else {
	      System.err.println (new StringBuffer ("\"").append (args[i+1]).append ("\" n'est pas un parametre valide pour \"").append (args[i]).append ("\""));
	      System.err.println (usage);
	      System.exit( 1);
	    }
	  } else {
	    System.err.println (new StringBuffer ("Argument manquant pour \"").append (args[i]).append ("\""));
	    System.err.println (usage);
	    System.exit(1);
	  }
	} else if ((args[i].equalsIgnoreCase("-GREEDY"))|(args[i].equalsIgnoreCase("-G"))) {
	  if (i+1<args.length) {
	    if (args[i+1].equalsIgnoreCase("ON")) {
	      GREEDY_on = true;
	      i++;
	    } else if (args[i+1].equalsIgnoreCase("OFF")) {
	      GREEDY_on = false;
	      i++;
	    } else {
	      System.err.println (new StringBuffer ("\"").append (args[i+1]).append ("\" n'est pas un parametre valide pour \"").append (args[i]).append ("\""));
	      System.err.println (usage);
	      System.exit( 1);
	    }
	  } else {
	    System.err.println (new StringBuffer ("Argument manquant pour \"").append (args[i]).append ("\""));
	    System.err.println (usage);
	    System.exit(1);
	  }
	} else {
	  
	  // Any argument that is not a recognised option is taken as a file path; try-with-resources
	  // closes the reader once the text is loaded, before compression starts.
	  String sr;
	  try (FileReader r = new FileReader(args[i])) {
	    sr = read(r);
	  }
	    
	  // Enabled algorithms run in this fixed order on the same string, e.g. "-G Off a.txt -G On
	  // b.txt" runs three algorithms on a.txt and all four on b.txt.
	  if (LZ78_on) {
	    System.err.println("Calcul de LZ78 ...");
	    System.out.println("lZ78 : ");
	    Config.LZ78_out.println(LZ78.compress(sr).toString(true));
	  }
	  if (BISECTION_on) {
	    System.err.println("Calcul de BISECTION ...");
	    System.out.println("BISECTION : ");
	    Config.BISECTION_out.println(Bisection.compress(sr).toString(true));
	  }
	    
	  if (SEQUENTIAL_on) {
	    System.err.println("Calcul de SEQUENTIAL ...");
	    System.out.println("SEQUENTIAL : ");
	    Config.SEQUENTIAL_out.println(Sequential.compress(sr).toString(true));
	  }
	  if (GREEDY_on) {
	    System.err.println("Calcul de GREEDY ...");
	    System.out.println("GREEDY : ");
	    Config.GREEDY_out.println(Greedy.compress(sr).toString(true));
	  }
	}
      } catch (FileNotFoundException e2) {
	// This exits inside the loop, so later files are never processed, though results for earlier
	// files are already printed.
	System.err.println (new StringBuffer ("Fichier \"").append (args[i]).append ("\" introuvable !"));
	System.err.println (usage);
	System.exit(1);
      } catch (IOException e3) {
	System.err.println (new StringBuffer ("Erreur d'I/O pendant la lecture de \"").append (args[i]).append ("\" !"));
	System.err.println (usage);
	System.exit(1);
      } 
    }
  }
}
