/*
 * Takes at least seven command-line arguments and, on Windows only, passes the first seven to
 * AG_JNI's AG_UpdateDongle, then reports the result in Swing message dialogs. Before the update it
 * calls AG_CheckMaster, and a -1 result asks the user whether to go on with a demo batch code. On
 * Mac, Unix-like or Solaris systems it only shows an unsupported-platform message.
 */
import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class UpdateDongle extends JApplet {

    public static void main( String[] argv ) {
        AG_JNI obj = new AG_JNI();
        AG_JNI_TIME obj_time = new AG_JNI_TIME();
        AG_JNI_NET obj_net = new AG_JNI_NET();
    
                // Any arguments after the seventh are ignored, and with fewer than seven the
                // program stops before any dongle call is made.
                if(argv.length < 7){
                      JOptionPane.showMessageDialog(null, "Please provide all arguments");
                          return;
                    }
          // Lower-casing lets the substring tests below match however the JVM capitalizes the
          // name, so "Windows 10" becomes "windows 10" and matches "win".
          String OS = System.getProperty("os.name").toLowerCase();
         if (OS.indexOf("win") >= 0) {
            int ret=0;
            if(obj.AG_CheckMaster() == -1)
              {
                  int dialogButton = JOptionPane.YES_NO_OPTION;
                 ret=JOptionPane.showConfirmDialog (null, "No valid master dongle detected, continue with DEMO batch code?","Warning",dialogButton);
                // showConfirmDialog returns 0 only for Yes, so choosing No (1) or closing the
                // dialog (-1) ends the program.
                if(ret != 0)
                 return;
                         
              }
            int ret1 = obj.AG_UpdateDongle(argv[0],argv[1],argv[2],argv[3],argv[4],argv[5],argv[6]);
                // Zero means success; a nonzero code that none of the checks below lists, such as
                // 6, passes every test and exits without showing any message.
                if(ret1!=0){
                                if(ret1==1){
                                        JOptionPane.showMessageDialog(null, "ERROR : Application ID not entered");
                                        return;
                                  }
                                // Three different return codes share this one message.
                                if (ret1 == 2 || ret1 == 14 || ret1 == 5) {
                                        JOptionPane.showMessageDialog(null, "Dongle ID not found in SysInfo file");
                                        return;
                                }
                                if (ret1 == 3) {
                                        JOptionPane.showMessageDialog(null, "ERROR : -- or % not allowed");
                                        return;
                                }
                                if (ret1 == 4) {
                                        JOptionPane.showMessageDialog(null, "ERROR : Dongle not empty, please format the dongle");
                                        return;
                                }
                                if(ret1 == 10 || ret1 == 15) {
                                        JOptionPane.showMessageDialog(null, "ERROR : Not enough network licenses, please purchase licenses");
                             return;
                                }
                                if(ret1 == 12) {
                                        JOptionPane.showMessageDialog(null, "ERROR : SysInfo file not selected");
                                        return;
                }
                if(ret1 == 11) {
                                        JOptionPane.showMessageDialog(null, "ERROR : Update file not selected");
                                        return;
                                }

                 }
                else
                JOptionPane.showMessageDialog(null, "Update File Created");
        } else if (OS.indexOf("mac") >= 0) {
            JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Mac operating system");
     }
    else if (OS.indexOf("nix") >= 0 || OS.indexOf("nux") >= 0 || OS.indexOf("aix") >= 0) 
    {
      JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Unix operating system");
        }
    else if (OS.indexOf("sunos") >= 0) 
    {
          JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Solaris operating system");
        }
        else
        return;
      }
}
