// Stand-in for the dongle maker's Windows library (JNI into its DLL and the dongle device), which can't
// be had here. It finds no master dongle and writes a plain update file with the DEMO batch code.
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class AG_JNI {

    public int AG_CheckMaster() {
        return -1;
    }

    public int AG_UpdateDongle(String appId, String dongleId, String sysInfoFile, String updateFile,
                               String v1, String v2, String v3) {
        if (appId.isEmpty())
            return 1;
        if (sysInfoFile.isEmpty())
            return 12;
        if (updateFile.isEmpty())
            return 11;
        for (String value : new String[] {appId, dongleId, v1, v2, v3}) {
            if (value.contains("--") || value.contains("%"))
                return 3;
        }
        try {
            if (!Files.readAllLines(Paths.get(sysInfoFile)).contains(dongleId))
                return 2;
        } catch (IOException e) {
            return 2;
        }
        try {
            Files.write(Paths.get(updateFile), List.of(appId, dongleId, v1, v2, v3, "DEMO"));
        } catch (IOException e) {
            return 11;
        }
        return 0;
    }
}
