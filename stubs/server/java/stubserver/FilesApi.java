/*
 * STAND-IN for the app's server (see StubServer): the files that the training app's rows point at (argumentaire and
 * document PDFs, expert-talk videos). The data files list them under "FILES": {"/path": {"FILE": name in
 * stubs/server/data/files, "TYPE": content type}}; each path answers the file's bytes.
 */
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

final class FilesApi {

    static void install(StubServer server) throws JSONException {
        JSONObject files = server.data.optJSONObject("FILES");
        if (files == null) return;
        for (String path : files.keySet()) {
            JSONObject file = files.getJSONObject(path);
            server.register(path, call -> StubServer.Reply.bytes(file.getString("TYPE"),
                    Files.readAllBytes(new File(new File(server.dataDir, "files"), file.getString("FILE")).toPath())));
        }
    }
}
