# Stand-in for the club API's contact endpoint: python3 club_api.py PORT
import json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

class Contact(BaseHTTPRequestHandler):
    def do_POST(self):
        form = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        ok = self.path == "/contact" and all(str(form.get(k, "")).strip() for k in ("name", "email", "message"))
        if ok: print(form, flush=True)
        self.send_response(201 if ok else 400)
        self.end_headers()

HTTPServer(("127.0.0.1", int(sys.argv[1])), Contact).serve_forever()
